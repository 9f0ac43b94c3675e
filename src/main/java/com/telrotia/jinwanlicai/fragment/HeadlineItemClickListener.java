/*
 * Opens the URL of a tapped headline row in H5JSActivity, reading it from the HomeBannerBean
 * captured when the listener was built.
 */
package com.telrotia.jinwanlicai.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.telrotia.jinwanlicai.activity.H5JSActivity;
import com.telrotia.jinwanlicai.bean.HomeBannerBean;

class HeadlineItemClickListener implements AdapterView.OnItemClickListener {

   final HomeBannerBean bannerBean;
   final HomeFragment homeFragment;


   HeadlineItemClickListener(HomeFragment fragment, HomeBannerBean bean) {
      this.homeFragment = fragment;
      // The bean is fixed at construction, so after new banner data arrives, this listener keeps
      // reading the old data unless it is replaced.
      this.bannerBean = bean;
   }

   @Override
   public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
      Intent intent = new Intent(this.homeFragment.activity, H5JSActivity.class);
      // The position indexes getHeadlineDTO().getData() directly, so the list's rows must match
      // that data list in number and order.
      intent.putExtra("web_url", ((HomeBannerBean.HeadlineDTOBean.DataBean)this.bannerBean.getHeadlineDTO().getData().get(position)).getUrl());
      this.homeFragment.startActivity(intent);
   }
}
