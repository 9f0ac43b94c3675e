/*
 * Receives the article list response, logs the raw JSON and parses it with the activity's Gson
 * into an ArticleList. It then posts the result task, or the error task on failure, to the UI
 * thread. The refreshing flag is fixed at construction and tells those tasks whether this request
 * reloaded page 1 or fetched a further page.
 */
package com.telrotia.jinwanlicai.activity;

import android.util.Log;

import com.telrotia.jinwanlicai.bean.ArticleList;
import com.telrotia.jinwanlicai.okhttp.callback.StringCallback;

class ArticleListCallback extends StringCallback
{
   final ArticleListActivity activity;
   final boolean refreshing;
   ArticleListCallback(ArticleListActivity activity,boolean refreshing) {
      this.activity=activity;
      this.refreshing=refreshing;
   }

   @Override
   public void onResponse(Object response, int id) {
      parseResponse((String) response, id);
   }
   @Override
   public void onError(okhttp3.Call call, Exception e, int id)
   {
      // The error task changes views, so it is posted with runOnUiThread rather than run from this
      // callback.
      activity.runOnUiThread(new ArticleListErrorTask(this,e));
   }
   public void parseResponse(String response, int id) {
      String json = response.toString();
      Log.i("文章列表", "response json:" + json);
      ArticleList list = activity.gson.fromJson(json,ArticleList.class);
      activity.runOnUiThread(new ArticleListResultTask(this,list));
   }

}
