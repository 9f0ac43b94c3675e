/*
 * Click listener that finishes the RegisterSuccessActivity it was built with, closing the success
 * screen.
 */
package com.telrotia.jinwanlicai.activity;

import android.view.View;

class RegisterSuccessCloseListener implements View.OnClickListener {
	private final RegisterSuccessActivity activity;

	RegisterSuccessCloseListener(RegisterSuccessActivity activity) {
		this.activity = activity;
	}

	@Override public void onClick(View v) {
		activity.finish();
	}
}
