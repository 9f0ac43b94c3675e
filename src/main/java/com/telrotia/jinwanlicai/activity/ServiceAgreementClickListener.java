/*
 * Opens H5JSActivity at the service entrustment URL from investMark. Clicks before investMark is
 * loaded do nothing.
 */
package com.telrotia.jinwanlicai.activity;

import android.content.Intent;
import android.view.View;

class ServiceAgreementClickListener implements View.OnClickListener {
	final ConfirmInvestmentActivityTwo activity;

	ServiceAgreementClickListener(ConfirmInvestmentActivityTwo activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		if (activity.investMark != null) {
			Intent ints = new Intent(activity, H5JSActivity.class);
			ints.putExtra("web_url", activity.investMark.getServiceEntrustmentUrl());
			activity.startActivity(ints);
		}
	}
}
