/*
 * Handler that shows its home dialog for every message it receives, ignoring the message's
 * content.
 */
package com.telrotia.jinwanlicai.view;

import android.os.Handler;
import android.os.Message;

class HomeDialogHandler extends Handler {
    final HomeDialog dialog;

    HomeDialogHandler(HomeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void handleMessage(Message msg) {
        dialog.show();
    }
}
