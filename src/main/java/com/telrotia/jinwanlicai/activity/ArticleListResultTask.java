/*
 * Applies a parsed ArticleList on the UI thread. On result code "R0001" it records the page count,
 * appends the items to the activity's list and asks ArticleListHandler to redraw. On any other
 * code it closes the refresh or load-more indicator that matches the request and toasts the server
 * message.
 */
package com.telrotia.jinwanlicai.activity;

import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.telrotia.jinwanlicai.bean.ArticleList;
import com.telrotia.jinwanlicai.util.SafeToast;

class ArticleListResultTask implements Runnable
{
   final ArticleListCallback owner;
   final ArticleList list;
   ArticleListResultTask(ArticleListCallback owner,ArticleList list){
      this.owner=owner;
      this.list=list;
   }
   @Override
   public void run()
   {
      if(list.getRcd().equals("R0001")){
         owner.activity.pageCount=list.getPageBean().getPageCount();
         if(list.getArticleItemList()!= null){
            // Items are only ever appended here, even on a refresh, so whatever the list held
            // before the request stays in it.
            owner.activity.articleList.addAll(list.getArticleItemList());
         }
         if(owner.refreshing){
            // A refresh that returned no items, or a null list, shows the empty view and sends no
            // 0x111 message, so no adapter is built.
            if (list.getArticleItemList()!= null&&list.getArticleItemList().size()> 0) {
               // 通知线程更新
               Message msg = new Message();
               msg.what = 0x111;
               owner.activity.handler.sendMessage( msg );
            }else{
               owner.activity.emptyView.setVisibility(View.VISIBLE);
               if(owner.activity.refreshLayout.isShown()) {
                  owner.activity.refreshLayout.setRefreshing(false);
               }
            }
         }else{
            // 通知线程更新
            Message msg = new Message();
            // A further page always sends 0x222, even with zero new items, so the load-more footer
            // is ended either way.
            msg.what = 0x222;
            owner.activity.handler.sendMessage( msg );
         }
      }else{
         // The refreshing flag decides which indicator to close: the pull-down spinner for a
         // refresh, the list footer for a load-more.
         if(owner.refreshing){
            if(owner.activity.refreshLayout.isShown()) {
               owner.activity.refreshLayout.setRefreshing(false);
            }
         }else{
            owner.activity.listView.onLoadComplete();
         }
         SafeToast.makeText(
            owner.activity,
            "请求数据失败，"+list.getRmg(),
            Toast.LENGTH_SHORT
         ).show2();
      }
   }
}
