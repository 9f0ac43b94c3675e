/*
 * Turns pull-to-refresh gestures into page requests: refresh resets page_number to 1 and loads
 * with mode 0, and load-more increments it and loads with mode 1, which ActivityListCallback
 * reads.
 */
package com.telrotia.jinwanlicai.fragment;

import com.telrotia.jinwanlicai.view.PullToRefreshLayout;

class PullRefreshListener implements PullToRefreshLayout.RefreshListener {
    final PlatformEventFragment fragment;

    PullRefreshListener(PlatformEventFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(final PullToRefreshLayout refreshView) {
        fragment.page_number = 1;
        fragment.loadData(0);
    }

    @Override
    public void onLoadMore(final PullToRefreshLayout refreshView) {
        fragment.page_number++;
        fragment.loadData(1);
    }
}
