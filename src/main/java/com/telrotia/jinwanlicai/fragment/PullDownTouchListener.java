/*
 * On any touch, allows the activity's scroll container to pull down again. Returning false leaves
 * the event to the view's own handling.
 */
package com.telrotia.jinwanlicai.fragment;

import android.view.MotionEvent;
import android.view.View;

class PullDownTouchListener implements View.OnTouchListener {

   final InvestmentRecordFragment investmentRecordFragment;

   PullDownTouchListener(InvestmentRecordFragment f) {
      this.investmentRecordFragment = f;
   }

   @Override
   public boolean onTouch(View v, MotionEvent event) {
      this.investmentRecordFragment.activity.getScrollContainer().setCanPullDown(true);
      return false;
   }
}
