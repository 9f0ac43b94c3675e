/*
 * Shows the online service popup at the bottom of the investment result screen. The popup is
 * created on the first click and stored on the activity, so later clicks reuse it.
 */
package com.telrotia.jinwanlicai.activity;

import android.view.View;

import com.telrotia.jinwanlicai.view.OnlineServicePopup;

class InvestResultDialogClickListener implements View.OnClickListener {

    final InvestResultActivity activity;

    InvestResultDialogClickListener(InvestResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (this.activity.dialog == null) {
            this.activity.dialog = new OnlineServicePopup(this.activity);
        }
        this.activity.dialog.showAtBottom();

    }
}
