/*
 * Requests the current pageNumber with a page size of 10. The false flag makes the callback take
 * the load-more path.
 */
package com.telrotia.jinwanlicai.fragment;

class HongbaoLoadMoreRunnable implements Runnable {

   final HongBaoDetailFragment hongBaoDetailFragment;

   HongbaoLoadMoreRunnable(HongBaoDetailFragment f) {
      this.hongBaoDetailFragment = f;
   }

   @Override
   public void run() {
      this.hongBaoDetailFragment.requestList(this.hongBaoDetailFragment.listUrl, this.hongBaoDetailFragment.pageNumber, 10, this.hongBaoDetailFragment.hbType, false);
   }
}
