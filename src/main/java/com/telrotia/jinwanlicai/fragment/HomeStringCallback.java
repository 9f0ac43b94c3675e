/*
 * Network callback for the home fragment that casts each successful response to String and passes
 * it to handleResponse.
 */
package com.telrotia.jinwanlicai.fragment;

import com.telrotia.jinwanlicai.okhttp.callback.StringCallback;

class HomeStringCallback extends StringCallback {

   final HomeFragment homeFragment;

   HomeStringCallback(HomeFragment f) {
      this.homeFragment = f;
   }

   @Override
   public void onError(okhttp3.Call call, Exception e, int id) {
   }

   @Override
   public void onResponse(Object response, int id) {
      // The cast throws ClassCastException if the response is not a String.
      this.handleResponse((String) response, id);
   }

   public void handleResponse(String response, int id) {
   }
}
