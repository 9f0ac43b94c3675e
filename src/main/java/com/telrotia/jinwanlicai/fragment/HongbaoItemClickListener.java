/*
 * Handles a tap on any hongbao row, without using the row position. When the source is "h5" it
 * first broadcasts a token-refresh action. For type 1 it starts MainActivity and closes the
 * screen. For any other type it broadcasts an hb extra of 110 to the main receiver and closes the
 * screen.
 */
package com.telrotia.jinwanlicai.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.telrotia.jinwanlicai.activity.MainActivity;
import com.telrotia.jinwanlicai.util.TimeGuard;

class HongbaoItemClickListener implements AdapterView.OnItemClickListener {

   final String source;
   final Activity activity;
   final int type;
   final HongBaoDetailFragment fragment;


   HongbaoItemClickListener(HongBaoDetailFragment fragment, String source, Activity activity, int type) {
      this.fragment = fragment;
      this.source = source;
      this.activity = activity;
      this.type = type;
   }

   @Override
   public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
      // The null check comes first, so a missing source skips the broadcast instead of throwing.
      if(this.source != null && this.source.equals("h5")) {
         Intent intent = new Intent();
         intent.setAction("intent.action.h5js.refresh.token");
         intent.putExtra("h5_js", 222);
         this.activity.sendBroadcast(intent);
      }

      if(this.type == 1) {
         // When isRapidCall returns true the tap does nothing at all, not even finish, so the
         // screen stays open.
         if(!TimeGuard.isRapidCall()) {
            Intent intent;
            (intent = new Intent(this.activity, MainActivity.class)).putExtra("source", "1");
            this.activity.startActivity(intent);
            this.activity.finish();
         }
      } else {
         // Any type other than 1, including 0 or a negative value, takes this path. It sends the
         // same broadcast as HongbaoBroadcastClickListener.
         Intent intent = new Intent();
         intent.setAction("MainActivityBroadReceiver");
         intent.putExtra("hb", 110);
         this.activity.sendBroadcast(intent);
         this.activity.finish();
      }

   }
}
