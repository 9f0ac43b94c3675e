/*
 * Handles one page of borrow results. It parses the response with the activity's Gson, appends
 * results to resultList and tells the pull layout how the load ended, using codes 0, 1 or 2. On
 * error, pageIndex is stepped back so the next load-more asks for the same page again.
 */
package com.telrotia.jinwanlicai.activity;

import android.view.View;

import com.telrotia.jinwanlicai.bean.BorrowActivityBean;
import com.telrotia.jinwanlicai.okhttp.callback.StringCallback;

class BorrowCallback extends StringCallback
{
   final BorrowActivity activity;
   BorrowCallback(BorrowActivity activity) {
      this.activity=activity;
   }

   @Override
   public void onResponse(Object response, int id) {
      parseResponse((String) response, id);
   }
   @Override
   public void onError(okhttp3.Call call, Exception e, int id)
   {
      activity.hideLoading();
      // This undoes the increment BorrowPullListener made before the request, and the pull layout
      // receives code 1.
      activity.pageIndex--;
      activity.pullLayout.onLoadFinished(1);
   }
   public void parseResponse(String response, int id) {
      final BorrowActivityBean bean = activity.gson.fromJson(response,BorrowActivityBean.class);
      // first page came back empty: show the message instead of the list
      if(activity.pageIndex== 1&& bean.getData()!= null&& bean.getData().getResult()!= null&& bean.getData().getResult().size()==0){
         // The list added here is empty, so resultList is unchanged. The content is hidden in
         // favour of the server message, and the loading indicator closes.
         activity.resultList.addAll(bean.getData().getResult());
         activity.contentLayout.setVisibility(View.GONE);
         activity.emptyText.setVisibility(View.VISIBLE);
         activity.emptyText.setText(bean.getMsg());
         activity.hideLoading();
      }else{
         if(bean.getData()!= null&& bean.getData().getResult()!= null&&bean.getData().getResult().size()> 0)
            activity.resultList.addAll(bean.getData().getResult());
         // no new items since the last load
         if(activity.resultList.size()== activity.lastSize){
            activity.pullLayout.onLoadFinished(2);
         }else{
            activity.pullLayout.onLoadFinished(0);
         }
         activity.lastSize= activity.resultList.size();
         activity.hideLoading();
         activity.adapter.notifyDataSetChanged();
      }
   }
}
