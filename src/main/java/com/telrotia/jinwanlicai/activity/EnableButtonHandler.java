/*
 * Re-enables RegisterActivity's register button on any message, ignoring its what and contents, so
 * the sender's delay decides when.
 */
package com.telrotia.jinwanlicai.activity;

import android.os.Handler;
import android.os.Message;

class EnableButtonHandler extends Handler{

    final RegisterActivity activity;

    EnableButtonHandler(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        activity.registerButton.setEnabled(true);
    }
}
