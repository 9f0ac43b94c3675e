/*
 * Parses the borrow match list response with the activity's Gson, appends any matches to
 * matchList, stores the new list size in position and refreshes the adapter. Both success and
 * error call reserved() on the activity.
 */
package com.telrotia.jinwanlicai.activity;

import com.telrotia.jinwanlicai.bean.BorrowActivityBeanTwo;
import com.telrotia.jinwanlicai.okhttp.callback.StringCallback;

class BorrowTwoCallback extends StringCallback
{
   final BorrowActivityTwo activity;
   BorrowTwoCallback(BorrowActivityTwo activity) {
      this.activity=activity;
   }

   @Override
   public void onResponse(Object response, int id) {
      parseResponse((String) response, id);
   }
   @Override
   public void onError(okhttp3.Call call, Exception e, int id){
      activity.reserved();
   }
   public void parseResponse(String response, int id) {
      BorrowActivityBeanTwo bean = activity.gson.fromJson(response, BorrowActivityBeanTwo.class);
      if(bean.getBorrowMatchList().size()> 0){
         activity.matchList.addAll(bean.getBorrowMatchList());
      }
      // position ends up as the total number of matches held. For example, 10 already held plus 5
      // new gives 15.
      activity.position = activity.matchList.size();
      activity.reserved();
      activity.adapter.notifyDataSetChanged();
   }
}
