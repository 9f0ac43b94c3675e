/*
 * Timer tick for ManageDetailActivityTwo: it posts message 0 to the activity's handler, so the
 * countdown and button updates run off the Timer thread.
 */
package com.telrotia.jinwanlicai.activity;

import java.util.TimerTask;

class CountdownTwoTimerTask extends TimerTask {

    final ManageDetailActivityTwo activity;

    CountdownTwoTimerTask(ManageDetailActivityTwo activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.handler.sendEmptyMessage(0);
    }
}
