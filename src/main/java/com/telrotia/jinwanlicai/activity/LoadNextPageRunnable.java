/*
 * Loads the page held in activity.currentPage, ten rows, as a load-more rather than a refresh.
 */
package com.telrotia.jinwanlicai.activity;

class LoadNextPageRunnable implements Runnable{

    final RechargeRecordActivity activity;

    LoadNextPageRunnable(RechargeRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.loadRecords(activity.url, activity.currentPage, 10, false);
    }
}
