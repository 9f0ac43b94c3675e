/*
 * Drives the send-code button on the forgot-password screen. Each tick keeps the button disabled
 * and grey and shows the remaining seconds. Finishing re-enables it with a resend label and orange
 * styling.
 */
package com.telrotia.jinwanlicai.activity;

import android.graphics.Color;
import android.os.CountDownTimer;

import com.telrotia.jinwanlicai.huawei.R;

class ForgetCodeCountDownTimer extends CountDownTimer {
	final ForgetLoginPassActivity activity;

	ForgetCodeCountDownTimer(ForgetLoginPassActivity activity, long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.activity = activity;
	}

	@Override
	public void onTick(long millisUntilFinished) {
		activity.sendCodeButton.setEnabled(false);
		activity.sendCodeButton.setTextColor(Color.parseColor("#bbbbbb"));
		activity.sendCodeButton.setBackgroundResource(R.drawable.send_code_grey);
		// Integer division floors the value, so 59400 ms shows "59秒". The interval comes from
		// whoever constructs the timer.
		activity.sendCodeButton.setText(millisUntilFinished / 1000 + "秒");
	}

	@Override
	public void onFinish() {
		activity.sendCodeButton.setEnabled(true);
		activity.sendCodeButton.setText("重新发送");
		activity.sendCodeButton.setTextColor(Color.parseColor("#ff9000"));
		activity.sendCodeButton.setBackgroundResource(R.drawable.send_code);
	}
}
