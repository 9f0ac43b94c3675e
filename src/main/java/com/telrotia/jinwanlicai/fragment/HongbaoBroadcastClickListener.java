/*
 * On click, broadcasts the MainActivityBroadReceiver action with an hb extra of 110 and then
 * closes the activity.
 */
package com.telrotia.jinwanlicai.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class HongbaoBroadcastClickListener implements View.OnClickListener {

   final Activity activity;
   final HongBaoDetailFragment fragment;


   HongbaoBroadcastClickListener(HongBaoDetailFragment fragment, Activity activity) {
      this.fragment = fragment;
      this.activity = activity;
   }

   @Override
   public void onClick(View v) {
      Intent intent = new Intent();
      intent.setAction("MainActivityBroadReceiver");
      intent.putExtra("hb", 110);
      this.activity.sendBroadcast(intent);
      // The broadcast is sent before finish, so a receiver elsewhere can act once this screen is
      // closed.
      this.activity.finish();
   }
}
