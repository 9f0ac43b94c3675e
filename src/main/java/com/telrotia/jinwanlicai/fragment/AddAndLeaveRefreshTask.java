/*
 * Restarts AddAndLeaveFragment's list request at page 1 with the refresh flag set, where the
 * load-more task passes currentPage instead.
 */
package com.telrotia.jinwanlicai.fragment;

class AddAndLeaveRefreshTask implements Runnable {
    final AddAndLeaveFragment fragment;

    AddAndLeaveRefreshTask(AddAndLeaveFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        //下拉刷新从第一页开始刷新,每页显示数据的条数
        fragment.requestData(fragment.url,1, 10, true);
    }
}
