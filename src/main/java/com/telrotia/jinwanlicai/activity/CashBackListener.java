/*
 * Finishes the withdrawal screen when its back control is tapped.
 */
package com.telrotia.jinwanlicai.activity;

import android.view.View;

class CashBackListener implements View.OnClickListener
{
   final CashActivity activity;
   CashBackListener(CashActivity activity) {
      this.activity=activity;
   }

   @Override
   public void onClick(View v)
   {
      activity.finish();
   }
}
