/*
 * Loads the user into activity.user. On R0001 it wires the action sheet's forget view to
 * ForgetPassClickListener2, and on E0001 it shows the kicked dialog. Other codes and request
 * errors change nothing on screen.
 */
package com.telrotia.jinwanlicai.activity;

import com.telrotia.jinwanlicai.bean.UserBean;
import com.telrotia.jinwanlicai.okhttp.callback.StringCallback;
import com.telrotia.jinwanlicai.util.JsonUtil;

import okhttp3.Call;

class UserInfoCallback2 extends StringCallback {
	final ConfirmInvestmentActivityTwo activity;

	UserInfoCallback2(ConfirmInvestmentActivityTwo activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(Object response, int id) {
		handleUserResult((String) response, id);
	}

	@Override
	public void onError(Call call, Exception e, int id) {
	}

	public void handleUserResult(String body, int id) {
		// The user is stored before the null check, so a null parse still replaces any earlier
		// user.
		activity.user = JsonUtil.fromJson(body, UserBean.class);
		if (activity.user != null) {
			switch (activity.user.getRcd()) {
			case "R0001":
				// The forget view gets its handler only after a successful load, which keeps
				// activity.user set when ForgetPassClickListener2 reads the phone.
				activity.actionSheetDialog.getForgetView().setOnClickListener(
						new ForgetPassClickListener2(this));
				break;

			case "E0001":
				activity.showKickedDialog();
				break;
			default:
				break;

			}
		}
	}
}
