/*
 * Keeps pageNumber in step with loadProjects on pull-to-refresh: a refresh resets to page 1 and
 * passes 0, while load-more steps to the next page and passes 1.
 */
package com.telrotia.jinwanlicai.activity;

import com.telrotia.jinwanlicai.view.PullToRefreshLayout;

class ManageMoreRefreshListener implements PullToRefreshLayout.RefreshListener {

    final ManageMoreActivity activity;

    ManageMoreRefreshListener(ManageMoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        activity.pageNumber = 1;
        activity.loadProjects(0);
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        // pageNumber is raised before the call, so loadProjects sees the new page; from page 1
        // this requests page 2.
        activity.pageNumber = activity.pageNumber + 1;
        activity.loadProjects(1);
    }
}
