/*
 * Turns pull and load-more gestures into CommuniqueFragment.loadPage calls: a pull resets
 * pageNumber to 1 and loads in mode 0, while load more increments pageNumber first and
 * CommuniquePageCallback takes the increment back if the request fails.
 */
package com.telrotia.jinwanlicai.fragment;

import com.telrotia.jinwanlicai.view.PullToRefreshLayout;

class CommuniqueRefreshListener implements PullToRefreshLayout.RefreshListener {
  final CommuniqueFragment fragment;

  CommuniqueRefreshListener(CommuniqueFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
    fragment.pageNumber = 1;
    fragment.loadPage(0);
  }

  @Override
  public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
    fragment.pageNumber++;
    fragment.loadPage(1);
  }
}
