/*
 * Finishes the back-money screen when its back control is tapped.
 */
package com.telrotia.jinwanlicai.activity;

import android.view.View;

class BackMoneyBackListener implements View.OnClickListener
{
   final BackMoneyActivity activity;
   BackMoneyBackListener(BackMoneyActivity activity){
      this.activity=activity;
   }

   @Override
   public void onClick(View v)
   {
      activity.finish();
   }
}
