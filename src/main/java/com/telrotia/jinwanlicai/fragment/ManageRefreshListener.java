/*
 * Starts a new manage-list request when the pull-to-refresh layout asks for a refresh; load-more
 * is ignored.
 */
package com.telrotia.jinwanlicai.fragment;

import com.telrotia.jinwanlicai.view.PullToRefreshLayout;

/**
 * 刷新监听器
 */
class ManageRefreshListener implements PullToRefreshLayout.RefreshListener {

    private final ManageFragment fragment;

    ManageRefreshListener(ManageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(PullToRefreshLayout layout) {
        fragment.requestManageList();
    }

    /**
     * Left empty, so pulling up loads nothing.
     */
    @Override
    public void onLoadMore(PullToRefreshLayout layout) {
    }
}
