/*
 * Shows the OnlineServicePopup at the bottom of PayDetailActivity, creating it on the first click
 * and keeping it in the activity's dialog field so later clicks reuse the same popup.
 */
package com.telrotia.jinwanlicai.activity;

import android.view.View;

import com.telrotia.jinwanlicai.view.OnlineServicePopup;

class PayDetailPopupClickListener implements View.OnClickListener {
    final PayDetailActivity activity;

    PayDetailPopupClickListener(PayDetailActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        if (this.activity.dialog == null) {
            this.activity.dialog = new OnlineServicePopup(this.activity);
        }
        this.activity.dialog.showAtBottom();
    }
}
