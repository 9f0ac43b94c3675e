/*
 * Closes the red-packet history screen when its close view is clicked, calling finish() without
 * setting a result.
 */
package com.telrotia.jinwanlicai.activity;

import android.view.View;

class HistoryHbCloseListener implements View.OnClickListener {

    final HistoryHongBaoActivity activity;

    HistoryHbCloseListener(HistoryHongBaoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        HistoryHongBaoActivity historyHongBaoActivity = this.activity;
        historyHongBaoActivity.finish();

    }
}
