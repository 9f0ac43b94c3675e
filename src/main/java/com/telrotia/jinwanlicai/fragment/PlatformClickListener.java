/*
 * Opens a fixed web page in H5JSActivity when the view is clicked.
 */
package com.telrotia.jinwanlicai.fragment;

import android.content.Intent;
import android.view.View;

import com.telrotia.jinwanlicai.activity.H5JSActivity;

class PlatformClickListener implements View.OnClickListener {

   final HomeFragment homeFragment;

   PlatformClickListener(HomeFragment f) {
      this.homeFragment = f;
   }

   @Override
   public void onClick(View v) {
      Intent intent = new Intent(this.homeFragment.activity, H5JSActivity.class);
      // The address is hard-coded, so the home fragment's data never changes which page opens.
      intent.putExtra("web_url", "https://m.lendingapp.example/html/app/platform/index.html");
      this.homeFragment.startActivity(intent);
   }
}
