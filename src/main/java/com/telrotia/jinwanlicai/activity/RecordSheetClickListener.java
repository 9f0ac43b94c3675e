/*
 * Shows the online-service popup at the bottom of RechargeRecordActivity, built on the first click
 * and kept in servicePopup so later clicks reuse the same instance.
 */
package com.telrotia.jinwanlicai.activity;

import android.view.View;

import com.telrotia.jinwanlicai.view.OnlineServicePopup;

class RecordSheetClickListener implements View.OnClickListener{

    final RechargeRecordActivity activity;

    RecordSheetClickListener(RechargeRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.servicePopup == null) {
            activity.servicePopup = new OnlineServicePopup(activity);
        }

        activity.servicePopup.showAtBottom();
    }
}
