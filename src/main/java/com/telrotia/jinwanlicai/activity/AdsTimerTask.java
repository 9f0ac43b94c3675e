/*
 * Timer task that posts an empty what-0 message to the ad activity's handler, so each tick is
 * handled there rather than on the timer thread.
 */
package com.telrotia.jinwanlicai.activity;

import java.util.TimerTask;

class AdsTimerTask extends TimerTask {
    final AdsActivity activity;

    AdsTimerTask(AdsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.handler.sendEmptyMessage(0);
    }
}
