/*
 * Opens a CommonH5Activity when an item of the home page's SwitchText ticker is tapped, passing
 * the tapped article's id from the fragment's data_switch list.
 */
package com.telrotia.jinwanlicai.fragment;

import android.content.Intent;

import com.telrotia.jinwanlicai.activity.CommonH5Activity;
import com.telrotia.jinwanlicai.bean.HomeBannerBean;
import com.telrotia.jinwanlicai.view.SwitchText;

class ArticleClickListener implements SwitchText.OnItemClickListener {

   final HomeFragment homeFragment;

   ArticleClickListener(HomeFragment f) {
      this.homeFragment = f;
   }

   @Override
   public void onItemClick(int position) {
      Intent intent = new Intent(this.homeFragment.activity, CommonH5Activity.class);
      // The id is joined to an empty string, so the extra is always a String. The position is used
      // directly as an index into data_switch, so the ticker's items must be in the same order as
      // that list.
      intent.putExtra("platform", "" + ((HomeBannerBean.ArticleListBean)this.homeFragment.data_switch.get(position)).getId());
      this.homeFragment.startActivity(intent);
   }
}
