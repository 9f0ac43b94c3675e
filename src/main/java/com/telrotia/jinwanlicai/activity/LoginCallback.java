/*
 * Callback for the login screen's background-image request. The response is parsed with the
 * activity's Gson, and only when the code equals R0001 is LoginBannerRunnable posted to the UI
 * thread. A failure shows a short 服务器连接失败 (server connection failed) toast.
 */
package com.telrotia.jinwanlicai.activity;

import android.widget.Toast;

import com.telrotia.jinwanlicai.bean.LoginBgBean;
import com.telrotia.jinwanlicai.okhttp.callback.StringCallback;
import com.telrotia.jinwanlicai.util.SafeToast;

import okhttp3.Call;

class LoginCallback extends StringCallback {

    final LoginActivity activity;

    LoginCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response, int id) {
        handleLoginCheck((String) response, id);
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        SafeToast.makeText(activity,"服务器连接失败....",Toast.LENGTH_SHORT).show2();
    }

    public void handleLoginCheck(String str, int i) {
        LoginBgBean bean = activity.gson.fromJson(str,LoginBgBean.class);
        if(bean != null && bean.getRcd().equals( "R0001")){
            activity.runOnUiThread(new LoginBannerRunnable(this,bean));
        }
    }
}
