/*
 * Reloads page 1 of the records, ten rows, as a refresh, whatever activity.currentPage holds.
 */
package com.telrotia.jinwanlicai.activity;

class RefreshRecordRunnable implements Runnable{

    final RechargeRecordActivity activity;

    RefreshRecordRunnable(RechargeRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.loadRecords(activity.url, 1, 10, true);
    }
}
