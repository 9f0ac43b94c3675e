/*
 * Runs on the Timer thread and only posts empty message 0 to ManageDetailActivity's handler, which
 * does the countdown work.
 */
package com.telrotia.jinwanlicai.activity;

import java.util.TimerTask;

class CountdownTimerTask extends TimerTask {
    final ManageDetailActivity activity;

    CountdownTimerTask(ManageDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.handler.sendEmptyMessage(0);
    }
}
