/*
 * Finishes RechargeRecordActivity on click, returning to the screen that started it.
 */
package com.telrotia.jinwanlicai.activity;

import android.view.View;

class RecordCloseClickListener implements View.OnClickListener{

    final RechargeRecordActivity activity;

    RecordCloseClickListener(RechargeRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
