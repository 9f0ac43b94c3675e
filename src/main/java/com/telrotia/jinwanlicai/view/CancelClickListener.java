/*
 * Click handler that closes the online-service popup it was built with whenever its view is
 * tapped.
 */
package com.telrotia.jinwanlicai.view;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
    final OnlineServicePopup popup;

    CancelClickListener(OnlineServicePopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        popup.dismiss();
    }
}
