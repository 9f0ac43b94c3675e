/*
 * Drives the verification-code countdown on QuicklyPayActivity: each tick writes the seconds left,
 * and the end swaps the time layout back for the resend button that ShowCodeClickListener hid.
 */
package com.telrotia.jinwanlicai.activity;

import android.os.CountDownTimer;
import android.view.View;

class CodeCountdownTimer extends CountDownTimer{

    final QuicklyPayActivity activity;

    CodeCountdownTimer(QuicklyPayActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // 计算到秒
        activity.timeView.setText((millisUntilFinished / 1000) + "");
    }

    @Override
    public void onFinish() {
        activity.repayOrderButton.setVisibility(View.VISIBLE);
        activity.timeLayout.setVisibility(View.GONE);
    }
}
