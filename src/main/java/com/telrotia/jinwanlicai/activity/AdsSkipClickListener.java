/*
 * Skip listener for the ad screen: unless TimeGuard flags a rapid repeat click, it sets target
 * type 2 and jumps straight to MainActivity.
 */
package com.telrotia.jinwanlicai.activity;

import android.view.View;

import com.telrotia.jinwanlicai.util.TimeGuard;

class AdsSkipClickListener implements View.OnClickListener {
    final AdsActivity activity;

    AdsSkipClickListener(AdsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (!TimeGuard.isRapidCall()) {
            activity.targetType = 2;
            activity.jumpTo(MainActivity.class);
        }
    }
}
