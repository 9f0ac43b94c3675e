/*
 * Handles the message button of the account dialog: it broadcasts the "MainActivityBroadReceiver"
 * action with CurrentItem 1 for a receiver of that action, then dismisses the dialog and finishes
 * the account screen.
 */
package com.telrotia.jinwanlicai.activity;

import android.content.Intent;
import android.view.View;

import com.telrotia.jinwanlicai.view.CancelMessageDialog;

class AccountManageDialogClickListener implements View.OnClickListener
{
   final AccountManageBankClickListener bankListener;
   final CancelMessageDialog dialog;
   AccountManageDialogClickListener(AccountManageBankClickListener bankListener,CancelMessageDialog dialog){
      this.bankListener=bankListener;
      this.dialog=dialog;
   }

   @Override
   public void onClick(View v)
   {
      Intent intent = new Intent(
         "MainActivityBroadReceiver"
      );
      intent.putExtra( "CurrentItem", 1);
      bankListener.activity.sendBroadcast(intent);
      dialog.dismiss();
      bankListener.activity.finish();
   }
}
