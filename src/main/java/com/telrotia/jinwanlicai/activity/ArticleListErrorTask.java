package com.telrotia.jinwanlicai.activity;

import android.util.Log;

/**
 * On a failed request, stops the refresh spinner after a refresh, or steps the page back and ends
 * the footer after a load-more, then logs the message.
 */
class ArticleListErrorTask implements Runnable
{
   final ArticleListCallback owner;
   final Exception error;
   ArticleListErrorTask(ArticleListCallback owner,Exception error){
      this.owner=owner;
      this.error=error;
   }
   @Override
   public void run()
   {
      if(owner.refreshing) {
         if(owner.activity.refreshLayout.isShown()) {
            owner.activity.refreshLayout.setRefreshing(false);
         }
      } else {
         owner.activity.pageIndex--;
         owner.activity.listView.onLoadComplete();
      }
      // The exception or its message may be null, so logging is skipped in that case.
      if(error!= null&&error.getMessage()!= null){
         Log.i("文章列表", error.getMessage());
      }
   }
}
