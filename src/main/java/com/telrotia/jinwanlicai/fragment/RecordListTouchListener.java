/*
 * On every touch of the record list, decides whether the outer scroll container may take a
 * downward drag. It allows this only while the list is at its very top.
 */
package com.telrotia.jinwanlicai.fragment;

import android.view.MotionEvent;
import android.view.View;

class RecordListTouchListener implements View.OnTouchListener {

   final InvestmentRecordFragment investmentRecordFragment;

   RecordListTouchListener(InvestmentRecordFragment f) {
      this.investmentRecordFragment = f;
   }

   @Override
   public boolean onTouch(View v, MotionEvent event) {
      // pulling down is allowed only while the list is scrolled to its top
      View firstChild = this.investmentRecordFragment.listView.getChildAt(0);
      // For example, with the first row partly scrolled off, its top is negative and pull-down is
      // refused. An empty list has no child, so pull-down is allowed.
      this.investmentRecordFragment.activity.getScrollContainer().setCanPullDown(this.investmentRecordFragment.listView.getFirstVisiblePosition() == 0 && (firstChild == null || firstChild.getTop() >= 0));
      return false;
   }
}
