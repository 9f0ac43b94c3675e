/*
 * Shows the online-service popup at the bottom of QuicklyPayActivity; the popup is created on the
 * first click, kept in the activity's loadingDialog field and reused afterwards.
 */
package com.telrotia.jinwanlicai.activity;

import android.view.View;

import com.telrotia.jinwanlicai.view.OnlineServicePopup;

class ShowSheetClickListener implements View.OnClickListener{

    final QuicklyPayActivity activity;

    ShowSheetClickListener(QuicklyPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.loadingDialog == null) {
            activity.loadingDialog = new OnlineServicePopup(activity);
        }

        activity.loadingDialog.showAtBottom();
    }
}
