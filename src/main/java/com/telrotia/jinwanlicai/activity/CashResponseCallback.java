/*
 * Handles the server reply to a cash-withdrawal request made from CashActivity. The JSON body is
 * parsed with Gson into a UserRechargeBean, and its rcd code picks the next step. For R0001, the
 * returned userId is stored in the activity's cashPath and requestCashInfo is called at once with
 * cashUrl. E0001 sends the user to login and closes the screen, and other codes except M00010 show
 * the server's message.
 */
package com.telrotia.jinwanlicai.activity;

import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.Gson;
import com.telrotia.jinwanlicai.bean.UserRechargeBean;
import com.telrotia.jinwanlicai.huawei.R;
import com.telrotia.jinwanlicai.okhttp.callback.StringCallback;
import com.telrotia.jinwanlicai.util.SafeToast;

class CashResponseCallback extends StringCallback {

    final CashActivity activity;

    CashResponseCallback(CashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response, int id) {
        // The cast expects the base StringCallback to deliver the body as a String; any other type
        // would throw ClassCastException here.
        handleResponse((String) response, id);
    }

    @Override
    public void onError(okhttp3.Call call, Exception e, int id) {
        // Failures are only logged, with nothing shown to the user and no activity state touched;
        // a null exception or null message skips logging.
        if (e != null && e.getMessage() != null) {
            Log.i("提现", e.getMessage());
        }
    }

    public void handleResponse(String response, int id) {
        Log.i("提现", response);
        UserRechargeBean rechargeBean = new Gson().fromJson(response, UserRechargeBean.class);
        if (rechargeBean.getRcd().equals("R0001")) {
            activity.cashPath = rechargeBean.getUserId();
            activity.requestCashInfo(activity.cashUrl);
        } else if (rechargeBean.getRcd().equals("E0001")) {
            // The login screen is launched with request code 1400 and a slide animation, a short
            // toast is shown, and then this activity finishes.
            activity.startActivityForResult(new Intent(activity, LoginActivity.class), 1400);
            activity.overridePendingTransition(R.anim.activity_up, R.anim.activity_down);
            SafeToast.makeText(activity, "登录已过期，请重新登录", Toast.LENGTH_SHORT).show2();
            activity.finish();
        } else if (!rechargeBean.getRcd().equals("M00010")) {
            SafeToast.makeText(activity, rechargeBean.getRmg(), Toast.LENGTH_SHORT).show2();
        }
    }
}
