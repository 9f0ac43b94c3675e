/*
 * Shows the home fragment's float view when a header or footer refresh starts and hides it when
 * either one resets. The fragment's shared flag remembers whether the view was shown.
 */
package com.telrotia.jinwanlicai.fragment;

import com.telrotia.jinwanlicai.view.HomeRefreshLayout;

class HomeRefreshStateListener implements HomeRefreshLayout.HomeRefreshListener {

   final HomeFragment homeFragment;

   HomeRefreshStateListener(HomeFragment f) {
      this.homeFragment = f;
   }

   @Override
   public void onHeaderReset() {
      // The flag makes a reset hide the view only once per refresh. A reset with no refresh before
      // it does nothing.
      if(this.homeFragment.flag) {
         this.homeFragment.flag = false;
         this.homeFragment.hideFloatView();
      }

   }

   @Override
   public void onFooterReset() {
      if(this.homeFragment.flag) {
         this.homeFragment.flag = false;
         this.homeFragment.hideFloatView();
      }

   }

   @Override
   public void onHeaderRefresh() {
      // The flag is set before showing, so the next header or footer reset knows to hide the view.
      this.homeFragment.flag = true;
      this.homeFragment.showFloatView();
   }

   @Override
   public void onFooterRefresh() {
      this.homeFragment.flag = true;
      this.homeFragment.showFloatView();
   }
}
