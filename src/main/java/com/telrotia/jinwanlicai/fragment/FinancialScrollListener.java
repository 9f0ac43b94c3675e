/*
 * Forwards scroll events to the fragment's list view and enables pull-to-refresh only while the
 * list is scrolled to its top.
 */
package com.telrotia.jinwanlicai.fragment;

import android.widget.AbsListView;

class FinancialScrollListener implements AbsListView.OnScrollListener {
  final FinancialDetailsFragment fragment;

  FinancialScrollListener(FinancialDetailsFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onScrollStateChanged(AbsListView absListView, int scrollState) {
    fragment.listView.onScrollStateChanged(absListView, scrollState);
  }

  @Override
  public void onScroll(
      AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    // The top of the first visible child becomes negative once the list is scrolled down; a
    // missing or empty list counts as 0, which keeps refresh enabled.
    int topRowVerticalPosition = (fragment.listView == null || fragment.listView.getChildCount() == 0) ? 0 : fragment.listView.getChildAt(0).getTop();
    fragment.refreshLayout.setEnabled(topRowVerticalPosition >= 0 ? true : false);
    fragment.listView.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
  }
}
