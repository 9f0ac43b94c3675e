/*
 * Drives the ad-screen countdown: each message with what 0 shows the current value and decrements
 * it. Once the value is below zero, the handler sets target type 2 and jumps to MainActivity.
 */
package com.telrotia.jinwanlicai.activity;

import android.os.Handler;
import android.os.Message;

class AdsHandler extends Handler {
    final AdsActivity activity;

    AdsHandler(AdsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 0)
            if (activity.countdownValue >= 0) {
                activity.countdownView.setText(activity.countdownValue + "");
                activity.countdownValue--;
            } else {
                activity.targetType = 2;
                activity.jumpTo(MainActivity.class);
            }
    }
}
