/*
 * Loads the current user for ConfirmInvestmentActivity and wires the forget view of the confirm
 * dialog. The parsed UserBean replaces activity.user before any check. R0001 attaches a
 * ForgetPassClickListener, which later reads that user's phone, and E0001 shows the
 * login-elsewhere dialog. Other codes and network errors change nothing else.
 */
package com.telrotia.jinwanlicai.activity;

import com.telrotia.jinwanlicai.bean.UserBean;
import com.telrotia.jinwanlicai.okhttp.callback.StringCallback;
import com.telrotia.jinwanlicai.util.JsonUtil;

class UserInfoCallback extends StringCallback {

    final ConfirmInvestmentActivity activity;

    UserInfoCallback(ConfirmInvestmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response, int id) {
        handleResponse((String) response, id);
    }

    @Override
    public void onError(okhttp3.Call call, Exception e, int id) {

    }

    public void handleResponse(String response, int id) {
        activity.user = JsonUtil.fromJson(response, UserBean.class);
        if (activity.user != null) {
            switch (activity.user.getRcd()) {
                case "R0001":
                    // The listener receives this callback, and through it the activity, so a click
                    // reads whatever activity.user holds at that moment.
                    activity.confirmDialog.getForgetView().setOnClickListener(new ForgetPassClickListener(this));
                    break;
                case "E0001":
                    activity.showLoginElsewhereDialog();
                    break;
                default:
                    break;
            }
        }
    }

}
