/*
 * Runnable that loads page 1, with 10 records per page, for the activity's current record type,
 * passing true as the last argument.
 */
package com.telrotia.jinwanlicai.activity;

class TxRecordFirstPageTask implements Runnable {
    final TxRecordActivity activity;

    TxRecordFirstPageTask(TxRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.loadRecords(activity.recordType, 1, 10, true);
    }
}
