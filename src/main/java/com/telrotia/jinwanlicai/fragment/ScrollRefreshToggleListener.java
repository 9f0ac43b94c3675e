/*
 * Scroll listener for AddAndLeaveFragment's list. It forwards every event to the fragment's
 * LoadMoreListView and enables the fragment's pull-to-refresh layout only while the first visible
 * row's top is at or below the list's top.
 */
package com.telrotia.jinwanlicai.fragment;

import android.widget.AbsListView;

class ScrollRefreshToggleListener implements AbsListView.OnScrollListener {
    final AddAndLeaveFragment fragment;

    ScrollRefreshToggleListener(AddAndLeaveFragment mAddAndLeaveFragment) {
        this.fragment = mAddAndLeaveFragment;
    }


    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        fragment.listView.onScrollStateChanged(view, scrollState);
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        // Example: a first row scrolled 40 px up has top -40, which disables refresh. A list with
        // no children counts as 0 and keeps refresh enabled.
        final int firstTop = fragment.listView == null
                || fragment.listView.getChildCount() == 0 ? 0
                : fragment.listView.getChildAt(0).getTop();
        fragment.refreshLayout.setEnabled(firstTop >= 0);
        fragment.listView.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
    }
}
