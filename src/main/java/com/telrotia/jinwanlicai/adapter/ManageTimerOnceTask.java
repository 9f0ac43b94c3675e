/*
 * Posts an empty message to the adapter's handler each time its Timer fires, moving the tick off
 * the timer thread.
 */
package com.telrotia.jinwanlicai.adapter;

import java.util.TimerTask;

/**
 * startCountdownOnce使用的倒计时任务
 */
class ManageTimerOnceTask extends TimerTask {
	final ManageListAdapter adapter;

	ManageTimerOnceTask(ManageListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void run() {
		adapter.handler.sendEmptyMessage(0);
	}
}
