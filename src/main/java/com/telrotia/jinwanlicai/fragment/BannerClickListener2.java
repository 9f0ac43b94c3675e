/*
 * Handles taps on the home banner by reading the tapped entry of the fragment's data_banner list
 * and acting on its jump code. Code "1" opens the target in H5JSActivity, code "2" sends a
 * broadcast to the main activity's receiver, and any other code does nothing.
 */
package com.telrotia.jinwanlicai.fragment;

import android.content.Intent;

import com.telrotia.jinwanlicai.activity.H5JSActivity;
import com.telrotia.jinwanlicai.bean.HomeBannerBean;
import com.youth.banner.listener.OnBannerListener;

class BannerClickListener2 implements OnBannerListener {

   final HomeFragment homeFragment;

   BannerClickListener2(HomeFragment f) {
      this.homeFragment = f;
   }

   @Override
   public void OnBannerClick(int position) {
      String jump = ((HomeBannerBean.IndexImageItemListBean)this.homeFragment.data_banner.get(position)).getJump();
      String typeTarget = ((HomeBannerBean.IndexImageItemListBean)this.homeFragment.data_banner.get(position)).getTypeTarget();
      // A switch on a String throws NullPointerException when jump is null, so every banner entry
      // needs a jump value.
      switch(jump) {
      case "1":
         // Only a target containing "http" is opened. Any other target with jump "1" is ignored
         // without feedback.
         if(typeTarget.contains("http")) {
            Intent intent = new Intent(this.homeFragment.activity, H5JSActivity.class);
            intent.putExtra("web_url", typeTarget);
            this.homeFragment.startActivity(intent);
         }
         break;
      case "2": {
         Intent intent = new Intent();
         intent.setAction("MainActivityBroadReceiver");
         // This goes out as a broadcast, not an activity start, so any receiver registered for
         // this action gets an h5 extra of 220.
         intent.putExtra("h5", 220);
         this.homeFragment.activity.sendBroadcast(intent);
         break;
      }
      default:
         break;
      }

   }
}
