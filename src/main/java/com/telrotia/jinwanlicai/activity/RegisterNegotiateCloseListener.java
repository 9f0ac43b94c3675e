/*
 * Click listener that finishes the RegisterNegotiateActivity passed to its constructor, closing
 * that screen.
 */
package com.telrotia.jinwanlicai.activity;

import android.view.View;

class RegisterNegotiateCloseListener implements View.OnClickListener {
	private final RegisterNegotiateActivity activity;

	RegisterNegotiateCloseListener(RegisterNegotiateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
