package com.telrotia.jinwanlicai.activity;

/**
 * Loads a page of rewards, 10 rows: page 1 as a reload when refresh is set, otherwise the
 * activity's current pageNumber, appended.
 */
class RewardPageTask implements Runnable {
    final RewardActivity activity;
    final boolean refresh;

    RewardPageTask(RewardActivity activity, boolean refresh) {
        this.activity = activity;
        this.refresh = refresh;
    }

    @Override
    public void run() {
        activity.loadRewards(refresh ? 1 : activity.pageNumber, 10, refresh);
    }
}
