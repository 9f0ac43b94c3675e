/*
 * Finishes the second borrow screen when its back control is tapped.
 */
package com.telrotia.jinwanlicai.activity;

import android.view.View;

class BorrowTwoBackListener implements View.OnClickListener
{
   final BorrowActivityTwo activity;
   BorrowTwoBackListener(BorrowActivityTwo activity) {
      this.activity=activity;
   }
   @Override
   public void onClick(View v)
   {
      activity.finish();
   }
}
