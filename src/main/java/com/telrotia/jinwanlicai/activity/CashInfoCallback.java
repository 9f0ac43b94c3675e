package com.telrotia.jinwanlicai.activity;

import android.util.Log;
import android.widget.Toast;

import com.google.gson.Gson;
import com.telrotia.jinwanlicai.bean.UserCashBean;
import com.telrotia.jinwanlicai.okhttp.callback.StringCallback;
import com.telrotia.jinwanlicai.util.SafeToast;

/**
 * Answer of the cashTo request: the bank card, this month's withdrawal count, the fee and the
 * withdrawable amount. On R0001 the bean is kept in cashBean and handler message 0x111 shows it;
 * any other code shows the server message.
 */
class CashInfoCallback extends StringCallback {

    final CashActivity activity;

    CashInfoCallback(CashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response, int id) {
        handleResponse((String) response, id);
    }

    @Override
    public void onError(okhttp3.Call call, Exception e, int id) {
        // Failures are only logged, like the recharge-status request before it.
        if (e != null && e.getMessage() != null) {
            Log.i("提现", e.getMessage());
        }
    }

    public void handleResponse(String response, int id) {
        Log.i("提现", response);
        UserCashBean bean = new Gson().fromJson(response, UserCashBean.class);
        if (bean.getRcd().equals("R0001")) {
            // Stored before the message is sent, because the handler reads it.
            activity.cashBean = bean;
            activity.handler.sendEmptyMessage(0x111);
        } else {
            SafeToast.makeText(activity, bean.getRmg(), Toast.LENGTH_SHORT).show2();
        }
    }
}
