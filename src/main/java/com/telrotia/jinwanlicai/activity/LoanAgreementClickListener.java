/*
 * Opens H5JSActivity at the loan agreement URL from investMark. Clicks before investMark is loaded
 * do nothing because the URL comes from it.
 */
package com.telrotia.jinwanlicai.activity;

import android.content.Intent;
import android.view.View;

class LoanAgreementClickListener implements View.OnClickListener {
	final ConfirmInvestmentActivityTwo activity;

	LoanAgreementClickListener(ConfirmInvestmentActivityTwo activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		if (activity.investMark != null) {
			Intent ints = new Intent(activity, H5JSActivity.class);
			ints.putExtra("web_url", activity.investMark.getLoanAgreementUrl());
			activity.startActivity(ints);
		}
	}
}
