/*
 * Timer task scheduled by startInitialCountdown; like CountdownTask, each run only posts message 0
 * to the adapter's handler.
 */
package com.telrotia.jinwanlicai.adapter;

import java.util.TimerTask;

class CountdownTickTask extends TimerTask {
    final ManageAdapter adapter;

    CountdownTickTask(ManageAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void run() {
        adapter.handler.sendEmptyMessage(0);
    }
}
