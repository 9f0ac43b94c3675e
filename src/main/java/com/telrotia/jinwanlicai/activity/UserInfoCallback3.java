package com.telrotia.jinwanlicai.activity;

import android.util.Log;
import android.widget.Toast;

import com.telrotia.jinwanlicai.bean.UserBean;
import com.telrotia.jinwanlicai.okhttp.callback.StringCallback;
import com.telrotia.jinwanlicai.util.JsonUtil;

/**
 * Loads the current user into the account screen. The bean is kept in userBean, which the
 * real-name and bank rows wait for; on R0001 bindUserInfo wires the rows that need the user.
 */
class UserInfoCallback3 extends StringCallback {

    final AccountManageActivity activity;

    UserInfoCallback3(AccountManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response, int id) {
        handleResponse((String) response, id);
    }

    @Override
    public void onError(okhttp3.Call call, Exception e, int id) {
        if (e != null && e.getMessage() != null) {
            Log.i(activity.tag, e.getMessage());
        }
        Toast.makeText(activity, "连接网络失败", Toast.LENGTH_SHORT).show();
    }

    public void handleResponse(String response, int id) {
        Log.i(activity.tag, response);
        UserBean user = JsonUtil.fromJson(response, UserBean.class);
        if (user != null && "R0001".equals(user.getRcd())) {
            activity.userBean = user;
            activity.bindUserInfo(user);
        }
    }
}
