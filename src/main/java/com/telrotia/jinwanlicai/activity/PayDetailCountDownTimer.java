/*
 * Counts down on PayDetailActivity's timeView and, when time runs out, hides timeLayout and shows
 * repayOrderView; PayDetailResendClickListener reverses that swap and restarts the timer.
 */
package com.telrotia.jinwanlicai.activity;

import android.os.CountDownTimer;
import android.view.View;

class PayDetailCountDownTimer extends CountDownTimer {
    final PayDetailActivity activity;

    PayDetailCountDownTimer(PayDetailActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override // android.os.CountDownTimer
    public void onTick(long millisUntilFinished) {
        // Whole seconds are shown by truncation: 4999 ms left displays 4.
        this.activity.timeView.setText((millisUntilFinished / 1000) + "");
    }

    @Override // android.os.CountDownTimer
    public void onFinish() {
        this.activity.repayOrderView.setVisibility(View.VISIBLE);
        this.activity.timeLayout.setVisibility(View.GONE);
    }
}
