/*
 * Opens H5JSActivity with a fixed limit page under "web_url". Unlike the agreement listeners it
 * needs no investMark, so it works before the invest data loads.
 */
package com.telrotia.jinwanlicai.activity;

import android.content.Intent;
import android.view.View;

class LimitMoneyClickListener2 implements View.OnClickListener {
	final ConfirmInvestmentActivityTwo activity;

	LimitMoneyClickListener2(ConfirmInvestmentActivityTwo activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(activity, H5JSActivity.class);
		intent.putExtra("web_url", "https://m.finance-app.example/html/app/limitMoney/limit.html");
		activity.startActivity(intent);
	}
}
