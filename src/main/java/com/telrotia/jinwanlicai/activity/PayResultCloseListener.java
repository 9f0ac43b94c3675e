/*
 * Closes the payment result screen when its view is tapped, with no other effect.
 */
package com.telrotia.jinwanlicai.activity;

import android.view.View;

class PayResultCloseListener implements View.OnClickListener {
	
	final PayResultActivity activity;
	
	PayResultCloseListener(PayResultActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
