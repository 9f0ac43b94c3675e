/*
 * Opens MoneyNegotiateActivity for a tapped borrow row, passing the activity-wide itemId and the
 * loan agreement URL of the row bean captured at construction. Each row therefore needs its own
 * listener instance.
 */
package com.telrotia.jinwanlicai.activity;

import android.content.Intent;
import android.view.View;

import com.telrotia.jinwanlicai.bean.BorrowActivityBean;

class BorrowItemClickListener implements View.OnClickListener
{
   final BorrowActivity.BorrowAdapter adapter;
   final BorrowActivityBean.DataBean.ResultBean bean;

   BorrowItemClickListener(
         BorrowActivity.BorrowAdapter adapter,
         BorrowActivityBean.DataBean.ResultBean bean) {
      this.adapter = adapter;
      this.bean = bean;
   }

   @Override
   public void onClick(View v)
   {
      Intent intent = new Intent(
            adapter.activity,
            MoneyNegotiateActivity.class
      );
      intent.putExtra( "itemId", adapter.activity.itemId );
      intent.putExtra( "LoanAgreementUrl", bean.getLoangreementUrl() );
      adapter.activity.startActivity( intent);
   }
}
