/*
 * Starts the code countdown on QuicklyPayActivity, swapping the resend button for the timer. It
 * then fetches bank info while bankBean is null, or otherwise submits the quick pay directly.
 */
package com.telrotia.jinwanlicai.activity;

import android.view.View;

class ShowCodeClickListener implements View.OnClickListener{

    final QuicklyPayActivity activity;

    ShowCodeClickListener(QuicklyPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.repayOrderButton.setVisibility(View.GONE);
        activity.timeLayout.setVisibility(View.VISIBLE);
        activity.countDownTimer.start();

        if (activity.bankBean == null) {
            activity.requestRecharge();
        } else {
            activity.submitQuickPay();
        }
    }
}
