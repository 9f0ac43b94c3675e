/*
 * Drives paging of the investment record list. A load-more gesture advances the fragment's
 * pageNumber and requests that page, while a pull-down refresh does nothing here.
 */
package com.telrotia.jinwanlicai.fragment;

import com.telrotia.jinwanlicai.view.PullToRefreshLayout;

class RecordRefreshListener implements PullToRefreshLayout.RefreshListener {

   final InvestmentRecordFragment investmentRecordFragment;

   RecordRefreshListener(InvestmentRecordFragment f) {
      this.investmentRecordFragment = f;
   }

   @Override
   public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
   }

   @Override
   public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
      // The increment comes before the request, so requestRecords reads the new page number.
      // InvestRecordListCallback.onError steps it back on failure.
      ++this.investmentRecordFragment.pageNumber;
      this.investmentRecordFragment.requestRecords();
   }
}
