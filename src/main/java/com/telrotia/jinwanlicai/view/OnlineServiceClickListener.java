/*
 * Click handler for the popup's online-service button: it starts a chat through the ChatManager
 * singleton with the popup's context, then closes the popup.
 */
package com.telrotia.jinwanlicai.view;

import android.view.View;

import com.telrotia.jinwanlicai.util.ChatManager;

class OnlineServiceClickListener implements View.OnClickListener {
    final OnlineServicePopup popup;

    OnlineServiceClickListener(OnlineServicePopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        ChatManager.getInstance().start(popup.context);
        popup.dismiss();
    }
}
