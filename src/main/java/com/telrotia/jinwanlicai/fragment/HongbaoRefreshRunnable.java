/*
 * Requests page 1 with 10 items as a refresh. The true flag makes the callback report code 273 and
 * handle errors as a refresh.
 */
package com.telrotia.jinwanlicai.fragment;

class HongbaoRefreshRunnable implements Runnable {

   final HongBaoDetailFragment hongBaoDetailFragment;

   HongbaoRefreshRunnable(HongBaoDetailFragment f) {
      this.hongBaoDetailFragment = f;
   }

   @Override
   public void run() {
      this.hongBaoDetailFragment.requestList(this.hongBaoDetailFragment.listUrl, 1, 10, this.hongBaoDetailFragment.hbType, true);
   }
}
