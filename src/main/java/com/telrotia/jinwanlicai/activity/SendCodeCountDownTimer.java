/*
 * Runs the countdown on the verification-code button of the forget-trade-password screen. Each
 * tick disables the button, greys it and shows the whole seconds left. When the countdown ends,
 * the button is enabled again, turns orange and shows "重新发送" (resend).
 */
package com.telrotia.jinwanlicai.activity;

import android.graphics.Color;
import android.os.CountDownTimer;

import com.telrotia.jinwanlicai.huawei.R;

class SendCodeCountDownTimer extends CountDownTimer {

    private final ForgetSafePassActivity activity;

    SendCodeCountDownTimer(ForgetSafePassActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        activity.verifyButton.setEnabled(false);
        // Integer division drops the remainder, e.g. 59,800 ms left shows "59秒".
        activity.verifyButton.setText(millisUntilFinished / 1000 + "秒");
        activity.verifyButton.setTextColor(Color.parseColor("#bbbbbb"));
        activity.verifyButton.setBackgroundResource(R.drawable.send_code_grey);
    }

    @Override
    public void onFinish() {
        activity.verifyButton.setEnabled(true);
        activity.verifyButton.setText("重新发送");
        activity.verifyButton.setTextColor(Color.parseColor("#ff9000"));
        activity.verifyButton.setBackgroundResource(R.drawable.send_code);
    }
}
