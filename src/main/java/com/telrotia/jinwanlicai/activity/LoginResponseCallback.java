/*
 * Handles the login reply for RegisterActivity, which serves both the login and the registration
 * flow. It dismisses the loading dialog first, then parses the body with Gson into a LoginBean and
 * branches on its rcd code. On R0001 the path depends on activity.from. The gesture path wipes the
 * previous user's preference file and returns to MainActivity, while the other path tells the
 * personal center to refresh. Both paths then store the new token and user id, send broadcasts,
 * post an event and finish. Every other code only shows a toast.
 */
package com.telrotia.jinwanlicai.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.Gson;
import com.telrotia.jinwanlicai.Application.AppContext;
import com.telrotia.jinwanlicai.bean.LoginBean;
import com.telrotia.jinwanlicai.event.IntValue;
import com.telrotia.jinwanlicai.okhttp.callback.StringCallback;
import com.telrotia.jinwanlicai.util.SafeToast;
import com.telrotia.jinwanlicai.util.SharedPrefs;

import org.greenrobot.eventbus.EventBus;

class LoginResponseCallback extends StringCallback {
	private final RegisterActivity activity;

	LoginResponseCallback(RegisterActivity activity) {
		this.activity = activity;
	}

	@Override public void onResponse(Object response, int id) {
		handleLoginResponse((String) response, id);
	}

	@Override public void onError(okhttp3.Call call, Exception e, int id) {
		// Setting the field to null after stopLoading keeps a later callback from stopping the
		// same dialog a second time.
		if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
			activity.loadingDialog.stopLoading();
			activity.loadingDialog = null;
		}
		SafeToast.makeText(activity, "连接网络失败", Toast.LENGTH_LONG).show2();
		if (null != e && null != e.getMessage()) {
			Log.i(activity.title, e.getMessage());
		}
	}

	public void handleLoginResponse(String response, int id) {
		if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
			activity.loadingDialog.stopLoading();
			activity.loadingDialog = null;
		}
		LoginBean loginBean = new Gson().fromJson(response, LoginBean.class);
		if (loginBean.getRcd().equals("R0001")) {
			// Putting the null check first lets a missing from value fall through to the normal
			// refresh branch.
			if (null != activity.from && activity.from.equals("gesture")) {
				SharedPreferences preferences = activity.getSharedPreferences("UserId",
						Context.MODE_PRIVATE);
				// This reads the user id saved by the previous login. It must run before the
				// UserId entry is overwritten with the new phone number further down.
				String userId = preferences.getString("UserId", null);
				SharedPreferences preferences1 = activity.getSharedPreferences(userId,
						Context.MODE_PRIVATE);
				// The preference file is named after that user id, so this clears only the
				// previous user's own settings.
				preferences1.edit().clear().commit();
				AppContext.resetUserState();
				Intent intent = new Intent(activity, MainActivity.class);
				activity.startActivity(intent);
				Intent mIntent = new Intent("GesturebroadCast");
				// The static fromSource is reset before the finish broadcast goes out through the
				// in-process LocalBroadcastManager.
				GestureCodeActivity.fromSource = null;
				mIntent.putExtra("value", "finish");
				LocalBroadcastManager.getInstance(activity).sendBroadcast(mIntent);
			} else {
				//通知个人中心刷新
				Intent refresh = new Intent("MineFragmentBroadCast");
				refresh.putExtra("refresh", "refresh");
				activity.sendBroadcast(refresh);
				// A registration goes on to its success screen; a login goes back where it started.
				if (!activity.loginMode) {
					Intent intent = new Intent(activity, RegisterSuccessActivity.class);
					activity.startActivity(intent);
				}
			}

			//广播
			Intent mIntent = new Intent("LoginActivityBroadcast");
			mIntent.putExtra("finish", "finish");
			activity.sendBroadcast(mIntent);
			// The new token goes into activity.prefs under loginToken, while the user id goes into
			// the separate UserId preference file.
			SharedPreferences.Editor editor = activity.prefs.edit();
			editor.putString("loginToken", loginBean.getToken());
			editor.commit();
			SharedPreferences preferences = activity.getSharedPreferences("UserId",
					Context.MODE_PRIVATE);
			SharedPreferences.Editor editor1 = preferences.edit();
			editor1.putString("UserId", activity.phoneNumber);
			editor1.commit();
			//登录后修改为未设置手势密码
			SharedPrefs.setBoolean(activity, "SafePassWord", false);
			EventBus.getDefault().post(new IntValue(110));
			Intent intent2 = new Intent();
			intent2.setAction("intent.action.h5js.refresh.token");
			intent2.putExtra("h5_js", 111);
			activity.sendBroadcast(intent2);
			activity.finish();
		} else if (loginBean.getRcd().equals("M0001")) {
			SafeToast.makeText(activity, "用户名不存在或密码错误", Toast.LENGTH_SHORT).show2();
		} else if (loginBean.getRcd().equals("M0002")) {
			SafeToast.makeText(activity, "您的账号已被禁用,无法登录",Toast.LENGTH_SHORT).show2();
		} else if (loginBean.getRcd().equals("M0003")) {
			SafeToast.makeText(activity, "您的账号将被锁定!", Toast.LENGTH_SHORT).show2();
		} else if (loginBean.getRcd().equals("M0004")) {
			// M0004 and any code not listed here both show the server's own rmg text.
			SafeToast.makeText(activity, loginBean.getRmg(), Toast.LENGTH_SHORT).show2();
		} else {
			SafeToast.makeText(activity, loginBean.getRmg(), Toast.LENGTH_SHORT).show2();
		}
	}
}
