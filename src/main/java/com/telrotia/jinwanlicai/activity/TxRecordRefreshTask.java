/*
 * Runnable that loads the activity's current pageIndex for its record type, with 10 records per
 * page, passing false as the last argument.
 */
package com.telrotia.jinwanlicai.activity;

class TxRecordRefreshTask implements Runnable {
    final TxRecordActivity activity;

    TxRecordRefreshTask(TxRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.loadRecords(activity.recordType, activity.pageIndex, 10, false);
    }
}
