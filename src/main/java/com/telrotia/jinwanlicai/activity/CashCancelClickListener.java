/*
 * Opens the forgot-safe-password flow when the forget link in the withdrawal confirm dialog is
 * tapped. It reaches the activity through the submit listener that created it.
 */
package com.telrotia.jinwanlicai.activity;

import android.view.View;

class CashCancelClickListener implements View.OnClickListener
{
   final CashSubmitClickListener submitListener;
   CashCancelClickListener(CashSubmitClickListener submitListener) {
      this.submitListener=submitListener;
   }
   @Override
   public void onClick(View v)
   {
      submitListener.activity.openForgetSafePass();
   }
}
