/*
 * Runs on the UI thread after a failed feedback request and only logs the message, so the user
 * sees no error. A null exception or message is skipped.
 */
package com.telrotia.jinwanlicai.activity;

import android.util.Log;

class FeedBackErrorRunnable implements Runnable {
	final FeedBackCallback callback;
	final Exception exception;

	FeedBackErrorRunnable(FeedBackCallback callback, Exception exception) {
		this.callback = callback;
		this.exception = exception;
	}

	@Override
	public void run() {
		if (exception != null && exception.getMessage() != null) {
			Log.i("意见反馈", exception.getMessage());
		}
	}
}
