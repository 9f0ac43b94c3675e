/*
 * Handler that keeps a RepayMentActivityTwo reference. Its handleMessage takes no action for any
 * message it receives.
 */
package com.telrotia.jinwanlicai.activity;

import android.os.Handler;
import android.os.Message;

class RepayMentTwoHandler extends Handler {
    private final RepayMentActivityTwo activity;

    RepayMentTwoHandler(RepayMentActivityTwo activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
    }
}
