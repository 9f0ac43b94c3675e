package com.telrotia.jinwanlicai.activity;

import android.content.Intent;
import android.widget.Toast;

import com.telrotia.jinwanlicai.bean.RegUserBean;
import com.telrotia.jinwanlicai.util.SafeToast;

import okhttp3.Response;

/**
 * Runs on the UI thread with the exist.do answer. R0001 means the number can be registered and an
 * SMS code was sent under the session the answer's Set-Cookie names; M0005 means it is registered.
 * Either way RegisterActivity takes over with the number, that session and where the login was
 * started from, for a registered number in its login mode (the password step). Any other code shows
 * the server message.
 */
class LoginResultRunnable implements Runnable {

    final LoginRegCallback callback;
    final Response response;
    final RegUserBean bean;

    LoginResultRunnable(LoginRegCallback callback, Response response, RegUserBean bean) {
        this.callback = callback;
        this.response = response;
        this.bean = bean;
    }

    @Override
    public void run() {
        if (bean.getRcd().equals("R0001") || bean.getRcd().equals("M0005")) {
            // "JSESSIONID=abc; Path=/" is passed on as "JSESSIONID=abc".
            String cookie = response.header("Set-Cookie");
            if (cookie != null && cookie.indexOf(";") > 0) {
                cookie = cookie.substring(0, cookie.indexOf(";"));
            }
            Intent intent = new Intent(callback.activity, RegisterActivity.class);
            intent.putExtra("phone_number", callback.phone);
            intent.putExtra("sessionid", cookie);
            intent.putExtra("from", callback.activity.fromPage);
            intent.putExtra("login", bean.getRcd().equals("M0005"));
            // LoginActivity closes itself or passes on the result codes 100 and 10086.
            callback.activity.startActivityForResult(intent, 0);
        } else {
            SafeToast.makeText(callback.activity, bean.getRmg() + "", Toast.LENGTH_SHORT).show2();
        }
    }
}
