/*
 * Guards RechargeActivity's confirm button: onConfirm runs only when TimeGuard.isRapidCall returns
 * false, so clicks it reports as rapid are dropped.
 */
package com.telrotia.jinwanlicai.activity;

import android.view.View;

import com.telrotia.jinwanlicai.util.TimeGuard;

class NetworkCheckClickListener implements View.OnClickListener{

    final RechargeActivity activity;

    NetworkCheckClickListener(RechargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (!TimeGuard.isRapidCall()) {
            activity.onConfirm();
        }
    }
}
