/*
 * Runs PayDetailActivity.checkInput on click, but only when TimeGuard.isRapidCall returns false,
 * so clicks it reports as rapid do nothing.
 */
package com.telrotia.jinwanlicai.activity;

import android.view.View;

import com.telrotia.jinwanlicai.util.TimeGuard;

class PayDetailNetworkClickListener implements View.OnClickListener {
    final PayDetailActivity activity;

    PayDetailNetworkClickListener(PayDetailActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        if (!TimeGuard.isRapidCall()) {
            this.activity.checkInput();
        }
    }
}
