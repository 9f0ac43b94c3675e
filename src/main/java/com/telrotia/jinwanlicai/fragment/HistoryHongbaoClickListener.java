/*
 * On click, opens HistoryHongBaoActivity from the stored activity with the stored type as its
 * "type" extra.
 */
package com.telrotia.jinwanlicai.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.telrotia.jinwanlicai.activity.HistoryHongBaoActivity;

class HistoryHongbaoClickListener implements View.OnClickListener {

   final Activity activity;
   final int type;
   final HongBaoDetailFragment fragment;


   HistoryHongbaoClickListener(HongBaoDetailFragment fragment, Activity activity, int type) {
      this.fragment = fragment;
      this.activity = activity;
      // The type is fixed when the listener is built, so every click sends the same value.
      this.type = type;
   }

   @Override
   public void onClick(View v) {
      Intent intent = new Intent(this.activity, HistoryHongBaoActivity.class);
      intent.putExtra("type", this.type);
      this.activity.startActivity(intent);
   }
}
