/*
 * Shows the online service popup at the bottom of the withdrawal screen. It creates the popup on
 * the first tap and stores it on the activity, so later taps reuse the same one.
 */
package com.telrotia.jinwanlicai.activity;

import android.view.View;

import com.telrotia.jinwanlicai.view.OnlineServicePopup;

class CashBankDialogClickListener implements View.OnClickListener
{
   final CashActivity activity;
   CashBankDialogClickListener(CashActivity activity) {
      this.activity=activity;
   }


   @Override
   public void onClick(View v)
   {
      if(activity.serviceDialog == null) {
         activity.serviceDialog = new OnlineServicePopup( activity );
      }
      activity.serviceDialog.showAtBottom();
   }
}
