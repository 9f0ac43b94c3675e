/*
 * Timer task scheduled by startCountdown; each run posts message 0 to the adapter's handler, which
 * performs the tick.
 */
package com.telrotia.jinwanlicai.adapter;

import java.util.TimerTask;

/**
 * Adapter界面刷新
 */
class ResumeCountdownTask extends TimerTask {
    final ManageAdapter2 owner;

    ResumeCountdownTask(ManageAdapter2 adapter) {
        this.owner = adapter;
    }

    @Override
    public void run() {
        owner.handler.sendEmptyMessage(0);
    }
}
