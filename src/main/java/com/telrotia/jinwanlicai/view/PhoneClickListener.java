/*
 * Click handler for the popup's phone button; it asks the popup to open its call-confirmation
 * dialog.
 */
package com.telrotia.jinwanlicai.view;

import android.view.View;

class PhoneClickListener implements View.OnClickListener {
    final OnlineServicePopup popup;

    PhoneClickListener(OnlineServicePopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        popup.callPhone();
    }
}
