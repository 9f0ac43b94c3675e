/*
 * Submits the investment only once investReady is set and TimeGuard.isRapidCall() returns false.
 * Taps that TimeGuard reports as rapid are dropped instead of being sent again.
 */
package com.telrotia.jinwanlicai.activity;

import android.view.View;

import com.telrotia.jinwanlicai.util.TimeGuard;

class LoginCheckClickListener implements View.OnClickListener {
	final ConfirmInvestmentActivityTwo activity;

	LoginCheckClickListener(ConfirmInvestmentActivityTwo activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.investReady) {
			if (!TimeGuard.isRapidCall()) {
				activity.submitInvest();
			}
		}
	}
}
