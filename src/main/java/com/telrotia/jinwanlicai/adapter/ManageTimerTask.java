/*
 * Timer task that hands every tick to the adapter's handler, where CountdownHandler does the
 * countdown work.
 */
package com.telrotia.jinwanlicai.adapter;

import java.util.TimerTask;

/**
 * 行状态下倒计时计时器
 */
class ManageTimerTask extends TimerTask {
	final ManageListAdapter adapter;

	ManageTimerTask(ManageListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void run() {
		adapter.handler.sendEmptyMessage(0);
	}
}
