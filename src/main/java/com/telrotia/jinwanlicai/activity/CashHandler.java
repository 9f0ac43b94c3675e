/*
 * Runs withdrawal UI steps on the main thread from messages. 0x111 shows the bound card layout and
 * fills it from cashBean. 0x333, sent by CashCallback after a successful submission, opens
 * CashSuccessActivity.
 */
package com.telrotia.jinwanlicai.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;

class CashHandler extends Handler
{
   final CashActivity activity;
   CashHandler(CashActivity activity) {
      this.activity=activity;
   }

   @Override
   public void handleMessage(Message msg)
   {
      switch (msg.what) {
         // bank card info loaded
         case 0x111:
            activity.bundLayout.setVisibility(View.VISIBLE);
            activity.showCashInfo( activity.cashBean );
            break;
         // withdrawal submitted
         case 0x333:
            // The success screen gets the submitted amount from safeTag and the card details from
            // cashBean, so cashBean must be set by the time a submission succeeds.
            Intent intent = new Intent();
            intent.setClass( activity, CashSuccessActivity.class );
            intent.putExtra( "money", activity.safeTag );
            intent.putExtra( "icon", activity.cashBean.getBankId() );
            intent.putExtra( "CardNo", activity.cashBean.getCardNo() );
            intent.putExtra( "BankName", activity.cashBean.getBankName() );
            // A "MineFragmentBroadCast" with the refresh extra goes out before leaving. This
            // screen then finishes, so going back from the success screen skips it.
            Intent intent1 = new Intent( "MineFragmentBroadCast" );
            intent1.putExtra( "refresh", "refresh" );
            activity.sendBroadcast(intent1);
            activity.startActivity( intent );
            activity.finish();
            break;
      }
   }
}
