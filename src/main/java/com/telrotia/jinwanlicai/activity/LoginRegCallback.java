/*
 * Does its work in parseNetworkResponse. It reads the body, logs its length, stops and drops the
 * loading dialog, and parses the JSON with Gson into a RegUserBean. LoginResultRunnable then gets
 * that bean and the raw response on the UI thread. It returns null, so onResponse has nothing to
 * handle, and onError only stops the loading dialog.
 */
package com.telrotia.jinwanlicai.activity;

import android.util.Log;

import com.google.gson.Gson;
import com.telrotia.jinwanlicai.bean.RegUserBean;
import com.telrotia.jinwanlicai.okhttp.callback.Callback;

import okhttp3.Call;
import okhttp3.Response;

class LoginRegCallback extends Callback {

    final LoginActivity activity;
    final String phone;

    LoginRegCallback(LoginActivity activity, String str) {
        this.activity = activity;
        this.phone = str;
    }

    @Override
    public Object parseNetworkResponse(Response response, int id) throws Exception {
        Response networkResponse = response;
        // An OkHttp response body can be consumed only once, so LoginResultRunnable cannot read
        // the body again from the response it is given.
        String jsonStr = networkResponse.body().string();
        String TAG = "用户登录";
        Log.i(TAG, "response length: " + jsonStr.length());
        if (this.activity.loadingDialog != null && this.activity.loadingDialog.isShowing()) {
            this.activity.loadingDialog.stopLoading();
            this.activity.loadingDialog = null;
        }
        RegUserBean regUserBean = new Gson().fromJson(jsonStr, RegUserBean.class);
        this.activity.runOnUiThread(new LoginResultRunnable(this,response,regUserBean));

        return null;

    }

    @Override
    public void onError(Call call, Exception e, int id) {
        if (this.activity.loadingDialog != null && this.activity.loadingDialog.isShowing()) {
            this.activity.loadingDialog.stopLoading();
            this.activity.loadingDialog = null;
        }
    }

    @Override
    public void onResponse(Object response, int id) {
    }
}
