/*
 * Delayed refresh step for the history hongbao list. It reloads page 1, size 10, with the refresh
 * flag true, using the fragment's listUrl and status.
 */
package com.telrotia.jinwanlicai.fragment;

class RefreshTask implements Runnable {
    final HistoryHongBaoDetailFragment fragment ;

    RefreshTask(HistoryHongBaoDetailFragment mHistoryHongBaoDetailFragment) {
        this.fragment = mHistoryHongBaoDetailFragment;
    }

    @Override
    public void run() {
        // 加载第一页数据
        fragment. loadData(fragment. listUrl, 1, 10, fragment. status, true);
    }

}
