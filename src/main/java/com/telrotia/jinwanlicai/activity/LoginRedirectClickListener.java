/*
 * Sends the user to LoginActivity, then dismisses the CancelMessageDialog it was created with. The
 * investment activity is not finished, so it stays behind the login screen.
 */
package com.telrotia.jinwanlicai.activity;

import android.content.Intent;
import android.view.View;

import com.telrotia.jinwanlicai.view.CancelMessageDialog;

class LoginRedirectClickListener implements View.OnClickListener {
	final ConfirmInvestmentActivityTwo activity;
	final CancelMessageDialog dialog;

	LoginRedirectClickListener(ConfirmInvestmentActivityTwo activity, CancelMessageDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, LoginActivity.class);
		activity.startActivity(intent);
		dialog.dismiss();
	}
}
