/*
 * Drives NewsHeadActivity's paging: a pull-to-refresh resets pageNumber to 1 and loads in mode 0,
 * a load-more advances pageNumber and loads in mode 1. NewsHeadCallback steps pageNumber back when
 * a load-more fails.
 */
package com.telrotia.jinwanlicai.activity;

import com.telrotia.jinwanlicai.view.PullToRefreshLayout;

class NewsHeadRefreshListener implements PullToRefreshLayout.RefreshListener {
    final NewsHeadActivity activity;

    NewsHeadRefreshListener(NewsHeadActivity activity) {
        this.activity = activity;
    }

    @Override // com.telrotia.jinwanlicai.view.PullToRefreshLayout.RefreshListener
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        this.activity.pageNumber = 1;
        this.activity.loadNews(0);
    }

    @Override // com.telrotia.jinwanlicai.view.PullToRefreshLayout.RefreshListener
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        this.activity.pageNumber++;
        this.activity.loadNews(1);
    }
}
