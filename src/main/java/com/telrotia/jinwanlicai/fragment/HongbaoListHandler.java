package com.telrotia.jinwanlicai.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.telrotia.jinwanlicai.adapter.HongbaoListAdapter;

/**
 * Applies list results posted by the data runnable, on the thread this handler was created on.
 */
class HongbaoListHandler extends Handler {

   final HongBaoDetailFragment hongBaoDetailFragment;

   // List size after the previous page was applied, so the size of the latest page can be found.
   private int lastSize;

   HongbaoListHandler(HongBaoDetailFragment f) {
      this.hongBaoDetailFragment = f;
   }

   @Override
   public void handleMessage(Message msg) {
      switch(msg.what) {
      // first page loaded: rebuild the adapter
      case 273:
         // Clearing refreshing first makes the next response append to the list instead of
         // replacing it.
         this.hongBaoDetailFragment.refreshing = false;
         if(this.hongBaoDetailFragment.hongbaos.size() > 0) {
            // The empty view shows only when there are no items.
            this.hongBaoDetailFragment.emptyLayout.setVisibility(View.GONE);
         } else {
            this.hongBaoDetailFragment.emptyLayout.setVisibility(View.VISIBLE);
         }

         // Each first-page load builds a new adapter; the 546 path reuses the one made here.
         this.hongBaoDetailFragment.adapter = new HongbaoListAdapter(this.hongBaoDetailFragment.activity, this.hongBaoDetailFragment.hongbaos, this.hongBaoDetailFragment.activity.getLayoutInflater(), this.hongBaoDetailFragment.tabType);
         this.hongBaoDetailFragment.listView.setAdapter(this.hongBaoDetailFragment.adapter);
         this.lastSize = this.hongBaoDetailFragment.hongbaos.size();
         if(this.hongBaoDetailFragment.swipeLayout.isShown()) {
            this.hongBaoDetailFragment.swipeLayout.setRefreshing(false);
         }
         break;
      // further page loaded: update the existing adapter
      case 546:
         this.hongBaoDetailFragment.refreshing = false;
         if(this.hongBaoDetailFragment.hongbaos.size() > 0) {
            this.hongBaoDetailFragment.emptyLayout.setVisibility(View.GONE);
         } else {
            this.hongBaoDetailFragment.emptyLayout.setVisibility(View.VISIBLE);
         }

         this.hongBaoDetailFragment.listView.onLoadComplete();
         this.hongBaoDetailFragment.adapter.setHongbaoList(this.hongBaoDetailFragment.hongbaos);
         this.hongBaoDetailFragment.adapter.notifyDataSetChanged();
         // The check uses the size of the page just appended: a page of fewer than 10 items ends
         // loading.
         int pageSize = this.hongBaoDetailFragment.hongbaos.size() - this.lastSize;
         this.lastSize = this.hongBaoDetailFragment.hongbaos.size();
         if(pageSize < 10) {
            this.hongBaoDetailFragment.listView.showFooter();
            this.hongBaoDetailFragment.listView.setLoadMoreListen(null);
         }
         break;
      default:
         break;
      }

   }
}
