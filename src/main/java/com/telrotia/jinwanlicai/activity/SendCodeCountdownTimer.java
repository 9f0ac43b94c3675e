/*
 * Runs the send-code button countdown on RegisterActivity. While ticking, the button is disabled,
 * grey and shows the seconds left. At the end it is re-enabled, orange, and offers a resend.
 */
package com.telrotia.jinwanlicai.activity;

import android.graphics.Color;
import android.os.CountDownTimer;

import com.telrotia.jinwanlicai.huawei.R;

class SendCodeCountdownTimer extends CountDownTimer{

    final RegisterActivity activity;

    SendCodeCountdownTimer(RegisterActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Reapplied on every tick, so anything that re-enables the button mid-countdown is undone
        // at the next tick.
        activity.codeButton.setEnabled(false);
        // Whole seconds only: 59999 ms shows "59秒".
        activity.codeButton.setText(millisUntilFinished / 1000 + "秒");
        activity.codeButton.setTextColor(Color.parseColor("#bbbbbb"));
        activity.codeButton.setBackgroundResource(R.drawable.send_code_grey);

    }

    @Override
    public void onFinish() {
        activity.codeButton.setEnabled(true);
        activity.codeButton.setText("重新发送");
        activity.codeButton.setTextColor(Color.parseColor("#ff9000"));
        activity.codeButton.setBackgroundResource(R.drawable.send_code);
    }
}
