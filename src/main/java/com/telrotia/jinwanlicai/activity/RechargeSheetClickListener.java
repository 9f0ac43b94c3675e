/*
 * Shows the online-service popup at the bottom of RechargeActivity, creating it on the first click
 * and reusing the instance kept in popupDialog after that.
 */
package com.telrotia.jinwanlicai.activity;

import android.view.View;

import com.telrotia.jinwanlicai.view.OnlineServicePopup;

class RechargeSheetClickListener implements View.OnClickListener{

    final RechargeActivity activity;

    RechargeSheetClickListener(RechargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.popupDialog == null) {
            activity.popupDialog = new OnlineServicePopup(activity);
        }

        activity.popupDialog.showAtBottom();
    }
}
