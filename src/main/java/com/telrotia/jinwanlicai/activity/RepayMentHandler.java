/*
 * Handler that keeps a RepayMentActivity reference. Its handleMessage takes no action for any
 * message it receives.
 */
package com.telrotia.jinwanlicai.activity;

import android.os.Handler;
import android.os.Message;

class RepayMentHandler extends Handler {
    private final RepayMentActivity activity;

    RepayMentHandler(RepayMentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
    }
}
