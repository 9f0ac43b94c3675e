/*
 * Keeps swipe-to-refresh enabled only while the list's first child sits at or below the list's top
 * edge, so pulling down mid-list scrolls instead of refreshing.
 */
package com.telrotia.jinwanlicai.fragment;

import android.widget.AbsListView;

class RepayScrollListener implements AbsListView.OnScrollListener {
    final RepayMentFragment fragment;

    RepayScrollListener(RepayMentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

        // A missing list, or one with no children, counts as a top of 0, which enables refresh.
        int topRowVerticalPosition = (fragment.listView==null || fragment.listView.getChildCount() == 0) ? 0 : fragment.listView.getChildAt(0).getTop();
        fragment.refreshLayout.setEnabled(topRowVerticalPosition >= 0);
    }
}
