/*
 * Opens RechargeActivity with the able money as "totalIncome" text and personBank as "bank_bean".
 * Clicks do nothing until both investMark and personBank are loaded.
 */
package com.telrotia.jinwanlicai.activity;

import android.content.Intent;
import android.view.View;

class RechargeClickListener implements View.OnClickListener {
	final ConfirmInvestmentActivityTwo activity;

	RechargeClickListener(ConfirmInvestmentActivityTwo activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		if (activity.investMark != null && activity.personBank != null) {
			Intent ints = new Intent(activity, RechargeActivity.class);
			ints.putExtra("totalIncome", "" + activity.investMark.getAbleMoney());
			ints.putExtra("bank_bean", activity.personBank);
			activity.startActivity(ints);
		}
	}
}
