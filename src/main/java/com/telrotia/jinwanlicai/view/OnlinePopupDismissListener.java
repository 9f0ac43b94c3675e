/*
 * Dismiss handler for the online-service popup that restores full opacity to its activity window,
 * undoing the dimming applied when the popup was shown.
 */
package com.telrotia.jinwanlicai.view;

import android.app.Activity;
import android.widget.PopupWindow;

class OnlinePopupDismissListener implements PopupWindow.OnDismissListener {
    final OnlineServicePopup popup;

    OnlinePopupDismissListener(OnlineServicePopup popup) {
        this.popup = popup;
    }

    @Override
    public void onDismiss() {
        popup.setWindowAlpha((Activity) popup.context, 1f);
    }
}
