/*
 * Submits the withdrawal when the confirm dialog's sure button is tapped. It sends the amount
 * saved in safeTag and the password typed into the dialog to the cash save endpoint, and
 * CashCallback handles the reply.
 */
package com.telrotia.jinwanlicai.activity;

import android.view.View;

class CashConfirmClickListener implements View.OnClickListener
{
   final CashSubmitClickListener submitListener;
   CashConfirmClickListener(CashSubmitClickListener submitListener) {
      this.submitListener=submitListener;
   }

   @Override
   public void onClick(View v)
   {
      submitListener.activity.submitCash(
              "https://api.finance-app.example/rest/cashSave",
              submitListener.activity.safeTag,
              submitListener.activity.confirmDialog.getPasswordEdit().getText().toString()
      );
   }
}
