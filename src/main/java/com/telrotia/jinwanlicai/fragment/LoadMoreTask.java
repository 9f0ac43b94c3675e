/*
 * Delayed load-more step for the history hongbao list. It fetches the fragment's current
 * pageNumber with page size 10 and false as the refresh flag.
 */
package com.telrotia.jinwanlicai.fragment;

class LoadMoreTask implements Runnable {
    final HistoryHongBaoDetailFragment fragment;

    LoadMoreTask(HistoryHongBaoDetailFragment historyHongBaoDetailFragment) {
        this.fragment = historyHongBaoDetailFragment;
    }

    @Override
    public void run() {
        // 加载更多
        fragment. loadData(fragment. listUrl, fragment. pageNumber, 10, fragment. status, false);
    }
}
