/*
 * Filter listener for TxRecordActivity: it creates the popup on the first click, keeps it on the
 * activity, and shows that same instance at the bottom on every click.
 */
package com.telrotia.jinwanlicai.activity;

import android.view.View;

import com.telrotia.jinwanlicai.view.OnlineServicePopup;

class TxRecordFilterClickListener implements View.OnClickListener {
    final TxRecordActivity activity;

    TxRecordFilterClickListener(TxRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.filterPopup == null)
            activity.filterPopup = new OnlineServicePopup(activity);
        activity.filterPopup.showAtBottom();
    }
}
