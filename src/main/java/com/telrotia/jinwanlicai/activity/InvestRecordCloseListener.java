/*
 * Closes the investment records screen when its close view is clicked, calling finish() without a
 * result.
 */
package com.telrotia.jinwanlicai.activity;

import android.view.View;

class InvestRecordCloseListener implements View.OnClickListener {

    final InvestRecordActivity activity;

    InvestRecordCloseListener(InvestRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();

    }

}
