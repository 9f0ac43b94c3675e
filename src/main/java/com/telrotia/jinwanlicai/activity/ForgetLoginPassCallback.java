/*
 * Handles the reply to a verification-code request on the forget-login-password screen, doing all
 * its work in parseNetworkResponse while onResponse stays empty. It stores the session cookie on
 * the activity, then either starts the activity's countdown timer or posts the server message as a
 * toast through runOnUiThread. Errors are only logged.
 */
package com.telrotia.jinwanlicai.activity;

import android.util.Log;
import android.widget.Toast;

import com.google.gson.Gson;
import com.telrotia.jinwanlicai.bean.RegUserBean;
import com.telrotia.jinwanlicai.okhttp.callback.Callback;
import com.telrotia.jinwanlicai.util.SafeToast;

class ForgetLoginPassCallback extends Callback{

    private final ForgetLoginPassActivity activity;

    ForgetLoginPassCallback(ForgetLoginPassActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object parseNetworkResponse(okhttp3.Response response, int id) throws Exception {
        String cook = response.header("Set-Cookie");
        // Without a Set-Cookie header the body is never read or parsed, so neither the timer nor a
        // toast is triggered.
        if (cook != null) {
            // Keeps only the text before the first semicolon, e.g. "SID=abc; Path=/" is stored as
            // "SID=abc".
            activity.cookie = cook.split(";", 2)[0];
            String result = response.body().string();
            Log.i(activity.tag, result);
            Gson gson = new Gson();
            RegUserBean verifyBean = gson.fromJson(result, RegUserBean.class);

            if (verifyBean.getRcd().equals("R0001")) {
                activity.timer.start(); //计时器开始
            } else {
                activity.runOnUiThread(() -> SafeToast.makeText(activity, verifyBean.getRmg(), Toast.LENGTH_SHORT).show2());
            }
        }

        return null;
    }

    @Override
    public void onError(okhttp3.Call call, Exception e, int id) {
        if (e != null) {
            if (e.getMessage() != null) {
                Log.i(activity.tag, e.getMessage());
            }
        }
    }

    @Override
    public void onResponse(Object response, int id) {

    }
}
