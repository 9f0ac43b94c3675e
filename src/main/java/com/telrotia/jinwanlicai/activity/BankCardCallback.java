/*
 * Parses the recharge response into a UserRechargeBean stored on the activity. On result code
 * R0001 it shows the bank name, wires the binding row to BankCardOpenListener, disables the
 * real-name row and shows a masked real name. Any other code greys the status text and shows the
 * unbound label. Request errors are only logged.
 */
package com.telrotia.jinwanlicai.activity;

import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.telrotia.jinwanlicai.bean.UserRechargeBean;
import com.telrotia.jinwanlicai.okhttp.callback.StringCallback;

import okhttp3.Call;

class BankCardCallback extends StringCallback {
	final AccountManageActivity activity;

	BankCardCallback(AccountManageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(Object response, int id) {
		handleBankResult((String) response, id);
	}

	@Override
	public void onError(Call call, Exception e, int id) {
		if (e != null && e.getMessage() != null) {
			Log.i(activity.tag, e.getMessage());
		}
	}

	public void handleBankResult(String body, int id) {
		Log.i(activity.tag, body);
		activity.rechargeBean = new Gson().fromJson(body, UserRechargeBean.class);
		if (activity.rechargeBean.getRcd().equals("R0001")) {
			activity.realOrNoTextView.setText(activity.rechargeBean.getBankName());
			// The listener gets this callback rather than the activity, so it reaches
			// activity.rechargeBean through it.
			activity.bindingLayout.setOnClickListener(new BankCardOpenListener(this));
			activity.realNameLayout.setEnabled(false);
			String realName = activity.rechargeBean.getRealName();
			if (!TextUtils.isEmpty(realName)) {
				// Masking replaces only the second character. For example, "AB" becomes "A*" and
				// "ABC" becomes "A*C". A one-character name matches neither branch, so the text is
				// left unset.
				if (realName.length() == 2) {
					activity.realNameTextView.setText(realName.substring(0, realName.length() - 1) + "*");
				} else if (realName.length() > 2) {
					activity.realNameTextView.setText(realName.substring(0, 1) + "*"
							+ realName.substring(2, realName.length()));
				}
			}
		} else {
			activity.realOrNoTextView.setTextColor(Color.parseColor("#cccccc"));
			activity.realOrNoTextView.setText("未绑定");
		}
	}
}
