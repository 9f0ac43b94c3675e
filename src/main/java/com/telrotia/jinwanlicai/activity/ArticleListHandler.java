/*
 * Applies loaded article data to the list on the main thread, driven by messages from
 * ArticleListResultTask: 0x111 after a refresh and 0x222 after a further page. Both cases hide the
 * empty view first.
 */
package com.telrotia.jinwanlicai.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.telrotia.jinwanlicai.adapter.ArticleListAdapter;

class ArticleListHandler extends Handler
{
   final ArticleListActivity activity;
   ArticleListHandler(ArticleListActivity activity){
      this.activity=activity;
   }
   @Override
   public void handleMessage(Message msg)
   {
      switch (msg.what) {
         // first page loaded
         case 0x111:
            activity.emptyView.setVisibility(View.GONE);
            // A refresh builds a new adapter over the whole articleList, tags it with articleType,
            // then stops the refresh spinner if the layout is visible.
            activity.adapter = new ArticleListAdapter(activity, activity.articleList);
            activity.adapter.setCategory( activity.articleType );
            activity.listView.setAdapter( activity.adapter );
            if (activity.refreshLayout.isShown()) {
               activity.refreshLayout.setRefreshing( false );
            }
            break;
         // next page loaded
         case 0x222:
            activity.emptyView.setVisibility( View.GONE );
            // This case reuses the adapter made in case 0x111, so a first page must have been
            // shown before it. It ends the load-more footer and hands the grown list to the
            // adapter.
            activity.listView.onLoadComplete();
            activity.adapter.setArticles( activity.articleList );
            activity.adapter.notifyDataSetChanged();
            break;
      }
   }
}
