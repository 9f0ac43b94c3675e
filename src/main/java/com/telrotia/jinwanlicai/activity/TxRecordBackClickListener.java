/*
 * Click listener that finishes TxRecordActivity when its back view is clicked.
 */
package com.telrotia.jinwanlicai.activity;

import android.view.View;

class TxRecordBackClickListener implements View.OnClickListener {
    final TxRecordActivity activity;

    TxRecordBackClickListener(TxRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
