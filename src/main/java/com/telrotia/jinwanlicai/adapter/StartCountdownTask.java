/*
 * Timer task scheduled by restartCountdown; each run posts message 0 to the adapter's handler,
 * moving the tick off the timer thread.
 */
package com.telrotia.jinwanlicai.adapter;

import java.util.TimerTask;

/**
 * adapter不停的刷新
 */
class StartCountdownTask extends TimerTask {
    final ManageAdapter2 owner;

    StartCountdownTask(ManageAdapter2 adapter) {
        this.owner = adapter;
    }

    @Override
    public void run() {
        owner.handler.sendEmptyMessage(0);
    }
}
