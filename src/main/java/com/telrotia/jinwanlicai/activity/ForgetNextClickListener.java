/*
 * Click listener that calls goNext() on its ForgetLoginPassActivity, whichever view was clicked.
 */
package com.telrotia.jinwanlicai.activity;

import android.view.View;

class ForgetNextClickListener implements View.OnClickListener {
	final ForgetLoginPassActivity activity;

	ForgetNextClickListener(ForgetLoginPassActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.goNext();
	}
}
