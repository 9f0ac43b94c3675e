/*
 * Click listener for the ad screen: unless TimeGuard reports a rapid repeat click, it sets target
 * type 1 and jumps to H5JSActivity.
 */
package com.telrotia.jinwanlicai.activity;

import android.view.View;

import com.telrotia.jinwanlicai.util.TimeGuard;

class AdsGuideClickListener implements View.OnClickListener {
    final AdsActivity activity;

    AdsGuideClickListener(AdsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (!TimeGuard.isRapidCall()) {
            activity.targetType = 1;
            activity.jumpTo(H5JSActivity.class);
        }
    }
}
