/*
 * Handles the withdrawal submission result. Both paths first stop the loading dialog and reset
 * chargeTimes, then the parsed result code picks the outcome. On "R0001" the confirm dialog closes
 * and message 0x333 makes CashHandler open the success screen. On "S0002" the prompt inside the
 * still-open dialog is shown, and any other code toasts the server message.
 */
package com.telrotia.jinwanlicai.activity;

import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.telrotia.jinwanlicai.bean.BaseBean;
import com.telrotia.jinwanlicai.okhttp.callback.StringCallback;
import com.telrotia.jinwanlicai.util.SafeToast;

class CashCallback extends StringCallback
{
   final CashActivity activity;
   CashCallback(CashActivity activity) {
      this.activity=activity;
   }

   @Override
   public void onResponse(Object response, int id) {
      parseResponse((String) response, id);
   }

   @Override
   public void onError(okhttp3.Call call, Exception e, int id)
   {
      if (activity.loadingDialog != null&&activity.loadingDialog.isShowing()) {
         activity.loadingDialog.stopLoading();
         // Clearing the field means later checks find no dialog, so the stopped one is never
         // stopped twice.
         activity.loadingDialog = null;
      }
      activity.chargeTimes = 0;
      SafeToast.makeText(
         activity,
         "操作失败，请检查网络！",
         Toast.LENGTH_SHORT
      ).show2();
      if (e != null && e.getMessage() != null) {
         Log.i("提现", e.getMessage());
      }
   }
   public void parseResponse(String response, int id) {
      if (activity.loadingDialog != null&&activity.loadingDialog.isShowing()) {
         activity.loadingDialog.stopLoading();
         activity.loadingDialog = null;
      }
      activity.chargeTimes = 0;
      Log.i("提现", "response json:" + response);
      BaseBean bean = JSON.parseObject(response, BaseBean.class);
      if (bean.getRcd().equals( "R0001" )) {
         activity.confirmDialog.dismiss();
         // Moving on goes through the handler, which opens the success screen and finishes this
         // one.
         Message msg = new Message();
         msg.what = 0x333;
         activity.handler.sendMessage( msg );
      } else if (bean.getRcd().equals( "S0002" )) {
         // wrong safe password: show the prompt in the dialog
         activity.confirmDialog.getPromptView().setVisibility( View.VISIBLE );
      } else {
         // Concatenating with "" turns a null server message into the text "null" instead of
         // failing.
         SafeToast.makeText(
            activity,
            "" + bean.getRmg(),
            Toast.LENGTH_SHORT
         ).show2();
      }
   }
}
