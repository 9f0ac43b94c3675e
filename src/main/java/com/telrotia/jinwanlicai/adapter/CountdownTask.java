/*
 * Timer task scheduled by startCountdown; each run posts message 0 from the timer thread so that
 * CountdownHandler2 does the tick work on the handler's thread.
 */
package com.telrotia.jinwanlicai.adapter;

import java.util.TimerTask;

class CountdownTask extends TimerTask {
    final ManageAdapter adapter;

    CountdownTask(ManageAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void run() {
        adapter.handler.sendEmptyMessage(0);
    }
}
