/*
 * Handler that ends a refresh when any message arrives: it sets HomeRefreshLayout to state 5 and
 * then hides it, ignoring the message's contents.
 */
package com.telrotia.jinwanlicai.view;

import android.os.Handler;
import android.os.Message;

class RefreshDoneHandler extends Handler {
    final HomeRefreshLayout layout;

    RefreshDoneHandler(HomeRefreshLayout layout) {
        this.layout = layout;
    }

    @Override
    public void handleMessage(Message msg) {
        layout.changeState(5);
        layout.hide();
    }
}
