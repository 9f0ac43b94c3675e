/*
 * Handles the registration reply for RegisterActivity. The body is parsed with Gson into a
 * RegUserBean. On R0001 the returned token is saved under loginToken before activity.login() is
 * called, and any other code shows the server message. A network error shows a fixed failure text
 * and logs the exception message.
 */
package com.telrotia.jinwanlicai.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.Gson;
import com.telrotia.jinwanlicai.bean.RegUserBean;
import com.telrotia.jinwanlicai.okhttp.callback.StringCallback;
import com.telrotia.jinwanlicai.util.SafeToast;

class RegisterResponseCallback extends StringCallback {
	private final RegisterActivity activity;

	RegisterResponseCallback(RegisterActivity activity) {
		this.activity = activity;
	}

	@Override public void onResponse(Object response, int id) {
		handleRegisterResponse((String) response, id);
	}

	@Override public void onError(okhttp3.Call call, Exception e, int id) {
		SafeToast.makeText(activity, "连接网络失败", Toast.LENGTH_LONG).show2();
		if(null!=e&&null!=e.getMessage()){
			Log.i(activity.title, e.getMessage());
		}
	}

	public void handleRegisterResponse(String response, int id) {
		RegUserBean regUserBean=new Gson().fromJson(response,RegUserBean.class);
		if(regUserBean.getRcd().equals("R0001")){
			//保存注册token
			SharedPreferences preferences = activity.getSharedPreferences("AppToken", Context.MODE_PRIVATE);
			SharedPreferences.Editor editor=preferences.edit();
			editor.putString("loginToken", regUserBean.getToken());
			// commit writes synchronously, so the token is stored before login() runs.
			editor.commit();
			//自动登陆
			activity.login();
		}else{
			SafeToast.makeText(activity, regUserBean.getRmg()+"", Toast.LENGTH_SHORT).show2();
		}
	}
}
