/*
 * Hides ManageFragment's floating view while the list is pulled down and shows it again when the
 * pull resets.
 */
package com.telrotia.jinwanlicai.fragment;

import com.telrotia.jinwanlicai.view.PullToRefreshLayout;

/**
 * 下拉监听器
 */
class ManagePullListener implements PullToRefreshLayout.PullStateListener {

    private final ManageFragment fragment;

    ManagePullListener(ManageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPullDown() {
        // refreshAllowed is cleared on the first pull-down event, so hideFloatView runs once per
        // pull until onPullReset sets it back.
        if (fragment.refreshAllowed) {
            fragment.refreshAllowed = false;
            fragment.hideFloatView();
        }
    }

    @Override
    public void onPullReset() {
        fragment.refreshAllowed = true;
        fragment.showFloatView();
    }
}
