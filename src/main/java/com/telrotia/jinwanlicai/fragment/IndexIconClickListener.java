/*
 * Opens the URL of one index icon in H5JSActivity. The icon index is fixed when the listener is
 * built, so each listener serves a single icon.
 */
package com.telrotia.jinwanlicai.fragment;

import android.content.Intent;
import android.view.View;

import com.telrotia.jinwanlicai.activity.H5JSActivity;
import com.telrotia.jinwanlicai.bean.HomeBannerBean;

class IndexIconClickListener implements View.OnClickListener {

   final HomeBannerBean bannerBean;
   final int iconIndex;
   final HomeFragment homeFragment;


   IndexIconClickListener(HomeFragment fragment, HomeBannerBean bean, int index) {
      this.homeFragment = fragment;
      this.bannerBean = bean;
      this.iconIndex = index;
   }

   @Override
   public void onClick(View v) {
      Intent intent = new Intent(this.homeFragment.activity, H5JSActivity.class);
      // The index is checked only by List.get at click time. If the captured bean's icon list is
      // shorter than the index, the click throws.
      intent.putExtra("web_url", ((HomeBannerBean.IndexIconBean)this.bannerBean.getIndexIcon().get(this.iconIndex)).getUrl());
      this.homeFragment.startActivity(intent);
   }
}
