/*
 * Restarts a payment attempt: hides repayOrderView, shows timeLayout and starts the countdown,
 * reversing what PayDetailCountDownTimer.onFinish did, then sends the request again.
 */
package com.telrotia.jinwanlicai.activity;

import android.view.View;

class PayDetailResendClickListener implements View.OnClickListener {
    final PayDetailActivity activity;

    PayDetailResendClickListener(PayDetailActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        this.activity.repayOrderView.setVisibility(View.GONE);
        this.activity.timeLayout.setVisibility(View.VISIBLE);
        this.activity.countDownTimer.start();
        // personBank is filled by PayDetailPersonBankCallback; while it is null the recharge path
        // is used.
        if (this.activity.personBank == null) {
            this.activity.requestRecharge();
        } else {
            this.activity.requestRepay();
        }
    }
}
