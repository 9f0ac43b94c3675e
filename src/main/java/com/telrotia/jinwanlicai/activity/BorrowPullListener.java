/*
 * Drives BorrowActivity paging from the pull layout. Load-more raises pageIndex and requests the
 * loan agreement list, and BorrowCallback later appends the results or, on error, lowers pageIndex
 * again.
 */
package com.telrotia.jinwanlicai.activity;

import com.telrotia.jinwanlicai.view.PullToRefreshLayout;

class BorrowPullListener implements PullToRefreshLayout.RefreshListener
{
   final BorrowActivity activity;
   BorrowPullListener(BorrowActivity activity) {
      this.activity=activity;
   }
   @Override
   public void onRefresh(PullToRefreshLayout pullToRefreshLayout)
   {
      // Pull-down reloads nothing; the header is closed again at once.
      pullToRefreshLayout.onRefreshFinished(0);
   }

   @Override
   public void onLoadMore(PullToRefreshLayout pullToRefreshLayout)
   {
      activity.pageIndex++;
      activity.loadBorrowList( "https://api.finance-app.example/rest/loanagreementList" );
   }
}
