/*
 * Opens TxRecordActivity when tapped, leaving the withdrawal screen on the back stack underneath
 * it.
 */
package com.telrotia.jinwanlicai.activity;

import android.content.Intent;
import android.view.View;

class CashRecordClickListener implements View.OnClickListener
{
   final CashActivity activity;
   CashRecordClickListener(CashActivity activity) {
      this.activity=activity;
   }

   @Override
   public void onClick(View v)
   {
      Intent intent = new Intent(
         activity,
         TxRecordActivity.class
      );
      activity.startActivity(intent);
   }
}
