/*
 * Opens HbChooseActivity with request code 7080. The hongbao list goes as "hb_json" only when
 * useHongbao is non-zero, and the interest list goes as "jx_json" only when isCoupon is non-zero.
 * The typed amount, balance and most account are always sent.
 */
package com.telrotia.jinwanlicai.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.telrotia.jinwanlicai.util.JsonUtil;

class HongbaoChooseClickListener2 implements View.OnClickListener {
	final ConfirmInvestmentActivityTwo activity;

	HongbaoChooseClickListener2(ConfirmInvestmentActivityTwo activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, HbChooseActivity.class);
		if (activity.investMark.getUseHongbao() != 0) {
			intent.putExtra("hb_json", JsonUtil.toJson(activity.hbList));
		}
		if (activity.investMark.getIsCoupon() != 0) {
			intent.putExtra("jx_json", JsonUtil.toJson(activity.increaseInterestHbList));
		}
		intent.putExtra("input", activity.inputMoney.getText().toString());
		intent.putExtra("remain_usable", activity.investMark.getBalance());
		// A null or empty most account is sent as "0", so the receiver always gets a string.
		if (!TextUtils.isEmpty(activity.investMark.getMostAccount())) {
			intent.putExtra("most_account", activity.investMark.getMostAccount());
		} else {
			intent.putExtra("most_account", "0");
		}
		activity.startActivityForResult(intent, 7080);
		// InvestAmountWatcher2 clears chosen items only while hasResult is true, so this reset
		// stops it from clearing before a new choice comes back.
		activity.hasResult = false;
	}
}
