/*
 * Handles the reply to a registration request by reading the session cookie and parsing the body
 * into a RegUserBean inside parseNetworkResponse. It posts a RegisterResultRunnable to the UI
 * thread and returns null, so onResponse has nothing to do.
 */
package com.telrotia.jinwanlicai.activity;

import android.util.Log;

import com.google.gson.Gson;
import com.telrotia.jinwanlicai.bean.RegUserBean;
import com.telrotia.jinwanlicai.okhttp.callback.Callback;

class RegisterCookieCallback extends Callback {
	final RegisterActivity activity;

	RegisterCookieCallback(RegisterActivity activity) {
		this.activity = activity;
	}

	@Override public Object parseNetworkResponse(okhttp3.Response response, int id) throws Exception {
		String cookies=response.header("Set-Cookie");
		// Only the part before the first semicolon is kept, so "sid=abc; Path=/" becomes
		// "sid=abc". Without a Set-Cookie header the body is never read and the user sees nothing.
		if(cookies!=null){
			//获取sessionId
			activity.sessionId=cookies.split(";")[0];
			// 获得返回的字符串
			String string = response.body().string();
			Log.i(activity.title,string);
			RegUserBean regUserBean=new Gson().fromJson(string,RegUserBean.class);
			activity.runOnUiThread(new RegisterResultRunnable(this,regUserBean));
		}
		return null;
	}

	@Override
	public void onError(okhttp3.Call call, Exception e, int id) {
		if(null!=e&&null!=e.getMessage()){
			Log.i(activity.title, e.getMessage());
		}
	}

	@Override
	public void onResponse(Object response, int id) {

	}
}
