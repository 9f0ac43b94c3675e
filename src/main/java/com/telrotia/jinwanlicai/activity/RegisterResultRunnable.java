/*
 * Runs on the UI thread on behalf of RegisterCookieCallback. An R0001 result starts the activity's
 * countDownTimer, and any other code shows the server's rmg message in a long toast.
 */
package com.telrotia.jinwanlicai.activity;

import android.widget.Toast;

import com.telrotia.jinwanlicai.bean.RegUserBean;
import com.telrotia.jinwanlicai.util.SafeToast;

class RegisterResultRunnable implements Runnable {
	private final RegisterCookieCallback callback;
	private final RegUserBean bean;

	RegisterResultRunnable(RegisterCookieCallback callback, RegUserBean bean) {
		this.callback = callback;
		this.bean = bean;
	}

	@Override
	public void run() {
		if (bean.getRcd().equals("R0001")) {
			callback.activity.countDownTimer.start();
		} else {
			SafeToast.makeText(callback.activity, bean.getRmg() + "", Toast.LENGTH_LONG).show2();
		}
	}
}
