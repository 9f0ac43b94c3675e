/*
 * Finishes the borrow screen when its back control is tapped.
 */
package com.telrotia.jinwanlicai.activity;

import android.view.View;

class BorrowBackListener implements View.OnClickListener
{
   final BorrowActivity activity;
   BorrowBackListener(BorrowActivity activity){
      this.activity=activity;
   }
   @Override
   public void onClick(View view)
   {
     activity.finish();
   }
}
