package com.telrotia.jinwanlicai.activity;

import android.util.Log;
import android.widget.Toast;

import com.google.gson.Gson;
import com.telrotia.jinwanlicai.bean.BaseBean;
import com.telrotia.jinwanlicai.okhttp.callback.Callback;
import com.telrotia.jinwanlicai.util.SafeToast;

/**
 * Answer of the trade-password code request. The session cookie it sets is kept for the reset
 * request; R0001 starts the resend countdown, any other code shows the server message.
 */
class SendCodeCallback extends Callback {

    private final ForgetSafePassActivity activity;

    SendCodeCallback(ForgetSafePassActivity activity) {
        this.activity = activity;
    }

    /**
     * Runs on the worker thread: keeps "name=value" of Set-Cookie and parses the body. The bean
     * is handed to onResponse on the main thread.
     */
    @Override
    public Object parseNetworkResponse(okhttp3.Response response, int id) throws Exception {
        String cook = response.header("Set-Cookie");
        if (cook != null) {
            activity.cookie = cook.indexOf(";") > 0 ? cook.substring(0, cook.indexOf(";")) : cook;
        }
        String result = response.body().string();
        Log.i(activity.tradePassTitle, result);
        return new Gson().fromJson(result, BaseBean.class);
    }

    @Override
    public void onError(okhttp3.Call call, Exception e, int id) {
        if (e != null && e.getMessage() != null) {
            Log.i(activity.tradePassTitle, e.getMessage());
        }
        SafeToast.makeText(activity, "连接网络失败", Toast.LENGTH_SHORT).show2();
    }

    @Override
    public void onResponse(Object response, int id) {
        BaseBean bean = (BaseBean) response;
        if (bean == null) {
            return;
        }
        if (bean.getRcd().equals("R0001")) {
            activity.countDownTimer.start();
        } else {
            SafeToast.makeText(activity, bean.getRmg(), Toast.LENGTH_SHORT).show2();
        }
    }
}
