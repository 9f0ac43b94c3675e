/*
 * Shows the feedback result on the UI thread. Code R0001 gives a thank-you toast and closes the
 * feedback screen. Any other code shows the server's rmg text and keeps the screen open.
 */
package com.telrotia.jinwanlicai.activity;

import android.widget.Toast;

import com.telrotia.jinwanlicai.bean.RegUserBean;
import com.telrotia.jinwanlicai.util.SafeToast;

class FeedBackResultRunnable implements Runnable {
	final FeedBackCallback callback;
	final RegUserBean bean;

	FeedBackResultRunnable(FeedBackCallback callback, RegUserBean bean) {
		this.callback = callback;
		this.bean = bean;
	}

	@Override
	public void run() {
		if (bean.getRcd().equals("R0001")) {
			SafeToast.makeText(callback.activity, "提交成功，谢谢您的反馈", Toast.LENGTH_SHORT).show2();
			callback.activity.finish();
		} else {
			// Concatenating with "" turns a null rmg into the text "null".
			SafeToast.makeText(callback.activity, "" + bean.getRmg(), Toast.LENGTH_SHORT).show2();
		}
	}
}
