/*
 * When the record layout starts a pull-up, turns off pull-down on the activity's scroll container
 * until a touch listener turns it back on.
 */
package com.telrotia.jinwanlicai.fragment;

import com.telrotia.jinwanlicai.view.PullToRefreshLayout;

class RecordPullUpListener implements PullToRefreshLayout.PullUpListener {

   final InvestmentRecordFragment investmentRecordFragment;

   RecordPullUpListener(InvestmentRecordFragment f) {
      this.investmentRecordFragment = f;
   }

   @Override
   public void onPullUp() {
      this.investmentRecordFragment.activity.getScrollContainer().setCanPullDown(false);
   }
}
