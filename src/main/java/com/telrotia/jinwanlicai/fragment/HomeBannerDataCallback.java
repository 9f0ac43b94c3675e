package com.telrotia.jinwanlicai.fragment;

import android.util.Log;
import com.telrotia.jinwanlicai.bean.HomeBannerBean;
import com.telrotia.jinwanlicai.httpcallback.HomeBannerCallBack;

class HomeBannerDataCallback extends HomeBannerCallBack {

   final HomeFragment homeFragment;

   HomeBannerDataCallback(HomeFragment f) {
      this.homeFragment = f;
   }

   @Override
   public void onError(okhttp3.Call call, Exception e, int id) {
   }

   @Override
   public void onResponse(Object response, int id) {
      this.handleBanner((HomeBannerBean) response, id);
   }

   public void handleBanner(HomeBannerBean response, int id) {
      // A null response is ignored, and any exception while binding is logged, so a failed bind
      // may leave the page partly filled.
      if(response != null) {
         try {
            this.homeFragment.setBannerData(response);
         } catch (Exception e) {
            Log.e("HomeBannerDataCallback", "Failed to bind banner data", e);
         }
      }

   }
}
