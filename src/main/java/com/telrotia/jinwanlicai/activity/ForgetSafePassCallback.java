/*
 * Handles the reply to a trade-password reset. onResponse passes the string to handleResponse,
 * which logs it, parses a BaseBean and either shows a confirmation dialog whose button closes the
 * screen or toasts the server message. On a network error the exception message is logged and a
 * network-error toast is shown.
 */
package com.telrotia.jinwanlicai.activity;

import android.util.Log;
import android.widget.Toast;

import com.google.gson.Gson;
import com.telrotia.jinwanlicai.bean.BaseBean;
import com.telrotia.jinwanlicai.huawei.R;
import com.telrotia.jinwanlicai.okhttp.callback.StringCallback;
import com.telrotia.jinwanlicai.util.SafeToast;
import com.telrotia.jinwanlicai.view.MessageDialog3;

class ForgetSafePassCallback extends StringCallback {

    final ForgetSafePassActivity activity;

    ForgetSafePassCallback(ForgetSafePassActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response, int id) {
        String s = (String) response;
        handleResponse(s, id);
    }

    @Override
    public void onError(okhttp3.Call call, Exception e, int id) {
        if (e != null) {
            if (e.getMessage() != null) {
                // The activity's tradePassTitle serves as the log tag here and in handleResponse.
                Log.i(activity.tradePassTitle, e.getMessage());
            }
        }
        SafeToast.makeText(activity, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show2();
    }

    public void handleResponse(String s, int i) {
        Log.i(activity.tradePassTitle, s);
        Gson gson = new Gson();
        final BaseBean baseBean = gson.fromJson(s, BaseBean.class);

        //判断交易密码是否重置成功
        if (baseBean.getRcd().equals("R0001")) {
            // For R0001 a MessageDialog3 is shown. setCancelable(false) stops the back key from
            // dismissing it, and its message button goes to ForgetSafePassDialogListener, which
            // dismisses it and finishes the activity.
            final MessageDialog3 dialog = new MessageDialog3(activity, R.style.ActionSheetDialogStyle);
            dialog.setTitle("交易密码已经重置成功");
            dialog.setMessage("确定");
            dialog.setMessageColor("#ffffff");
            dialog.setCancelable(false);
            dialog.getMessageButton().setOnClickListener(new ForgetSafePassDialogListener(this, dialog));
            dialog.show();
        } else {
            // Any other code only shows the server's message and keeps the screen open.
            SafeToast.makeText(activity, baseBean.getRmg(), Toast.LENGTH_SHORT).show2();
        }
    }
}
