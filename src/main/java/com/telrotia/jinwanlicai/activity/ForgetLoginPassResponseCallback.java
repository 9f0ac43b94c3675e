/*
 * Handles the reply to the forget-login-password submit request. parseNetworkResponse reads and
 * logs the body, parses it into a RegUserBean and posts a ForgetLoginPassResultRunnable to the UI
 * thread. It returns null, so onResponse has nothing to act on and stays empty; errors are only
 * logged.
 */
package com.telrotia.jinwanlicai.activity;

import android.util.Log;

import com.google.gson.Gson;
import com.telrotia.jinwanlicai.bean.RegUserBean;
import com.telrotia.jinwanlicai.okhttp.callback.Callback;

class ForgetLoginPassResponseCallback extends Callback{

    final ForgetLoginPassActivity activity;

    ForgetLoginPassResponseCallback(ForgetLoginPassActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object parseNetworkResponse(okhttp3.Response response, int id) throws Exception {
        String result = response.body().string();
        Log.i(activity.tag, result);
        Gson gson = new Gson();
        RegUserBean regUserBean = gson.fromJson(result, RegUserBean.class);

        // The runnable reaches the activity through this callback's activity field, which is why
        // that field is package-visible.
        activity.runOnUiThread(new ForgetLoginPassResultRunnable(this, regUserBean));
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
