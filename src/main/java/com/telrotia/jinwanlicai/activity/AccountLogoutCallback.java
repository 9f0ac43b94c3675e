/*
 * Handles the server reply to an account logout started from AccountManageActivity. onResponse
 * hands the body string to handleLogoutResponse, which parses it with fastjson into a BaseBean. On
 * code R0001 it wipes the AppToken preferences and resets the SafePassWord flag. Whatever the
 * code, it then tells the personal-center screen to reinitialize, posts an IntValue event on the
 * default EventBus and finishes the activity. onError only logs and toasts the exception message.
 */
package com.telrotia.jinwanlicai.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.telrotia.jinwanlicai.bean.BaseBean;
import com.telrotia.jinwanlicai.event.IntValue;
import com.telrotia.jinwanlicai.okhttp.callback.StringCallback;
import com.telrotia.jinwanlicai.util.SafeToast;
import com.telrotia.jinwanlicai.util.SharedPrefs;

import org.greenrobot.eventbus.EventBus;

class AccountLogoutCallback extends StringCallback {
    private final AccountManageActivity activity;

    AccountLogoutCallback(AccountManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response, int id) {
        handleLogoutResponse((String) response, id);
    }

    @Override
    public void onError(okhttp3.Call call, Exception e, int id) {
        // When the exception or its message is null, nothing is logged and no toast appears.
        if (null != e && null != e.getMessage()) {
            Log.i(activity.tag, e.getMessage());
            SafeToast.makeText(activity, e.getMessage().toString(), Toast.LENGTH_SHORT).show2();
        }
    }

    public void handleLogoutResponse(String response, int id) {
        BaseBean examineBean = JSON.parseObject(response, BaseBean.class);
        if (examineBean.getRcd().equals("R0001")) {
            SharedPreferences preferences = activity.getSharedPreferences("AppToken", Context.MODE_PRIVATE);
            SharedPreferences.Editor edit = preferences.edit();
            edit.clear();
            // commit writes synchronously, so the token is already gone when the broadcast and
            // event below reach other screens.
            edit.commit();
            //更新正常状态
            SharedPrefs.setBoolean(activity, "SafePassWord", false);
            SafeToast.makeText(activity, "退出账号", Toast.LENGTH_SHORT).show2();
        } else {
            SafeToast.makeText(activity, "网络异常，请重试！", Toast.LENGTH_SHORT).show2();
        }
        //更新个人中心数据
        Intent intent = new Intent("MineFragmentBroadCast");
        intent.putExtra("init", "init");
        activity.sendBroadcast(intent);
        EventBus.getDefault().post(new IntValue(110));
        activity.finish();
    }
}
