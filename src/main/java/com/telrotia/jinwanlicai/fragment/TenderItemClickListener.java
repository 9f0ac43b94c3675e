/*
 * Opens a repayment screen for a tapped tender row of AddAndLeaveFragment when the row's borrow
 * status or its getIsNewbor value is in an allowed set. getIsNewbor of 3 selects
 * RepayMentActivityTwo, and any other value selects RepayMentActivity. The tender id, borrow id
 * and borrow name go along as extras.
 */
package com.telrotia.jinwanlicai.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.telrotia.jinwanlicai.activity.RepayMentActivity;
import com.telrotia.jinwanlicai.activity.RepayMentActivityTwo;
import com.telrotia.jinwanlicai.bean.AddAndLeaveBean;

class TenderItemClickListener implements AdapterView.OnItemClickListener {

   final AddAndLeaveFragment fragment;

   TenderItemClickListener(AddAndLeaveFragment f) {
      this.fragment = f;
   }

   @Override
   public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
      // A position at or beyond the size of tenders is ignored, so a row without a matching entry
      // opens nothing.
      if(position < this.fragment.tenders.size()) {
         AddAndLeaveBean.TzListBean.UserTenderListBean masterBean = (AddAndLeaveBean.TzListBean.UserTenderListBean)this.fragment.tenders.get(position);
         // The screen opens for borrow status 1, 3, 5 or 7, or for getIsNewbor 1 or 3. For
         // example, status 2 with getIsNewbor 0 does nothing.
         if(masterBean.getBorrowStatus() == 1 || masterBean.getBorrowStatus() == 7 || masterBean.getIsNewbor() == 1 || masterBean.getIsNewbor() == 3 || masterBean.getBorrowStatus() == 3 || masterBean.getBorrowStatus() == 5) {
            Intent intent;
            // getIsNewbor of 3 picks RepayMentActivityTwo even when the borrow status also
            // qualifies.
            if(masterBean.getIsNewbor() == 3) {
               intent = new Intent(this.fragment.getActivity(), RepayMentActivityTwo.class);
            } else {
               intent = new Intent(this.fragment.getActivity(), RepayMentActivity.class);
            }

            if(this.fragment.tenders != null) {
               intent.putExtra("id", masterBean.getTenderid());
               intent.putExtra("projectId", masterBean.getBorrowId());
               intent.putExtra("name", masterBean.getBorrowName());
            }

            this.fragment.startActivity(intent);
         }
      }

   }
}
