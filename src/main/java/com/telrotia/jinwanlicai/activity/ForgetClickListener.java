/*
 * Click listener that calls submit() on its ForgetLoginPassActivity, whichever view was clicked.
 */
package com.telrotia.jinwanlicai.activity;

import android.view.View;

class ForgetClickListener implements View.OnClickListener {
	final ForgetLoginPassActivity activity;

	ForgetClickListener(ForgetLoginPassActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.submit();
	}
}
