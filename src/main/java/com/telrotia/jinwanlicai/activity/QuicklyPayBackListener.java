/*
 * Closes the quick pay screen when its back view is tapped.
 */
package com.telrotia.jinwanlicai.activity;

import android.view.View;

class QuicklyPayBackListener implements View.OnClickListener {
	final QuicklyPayActivity activity;
	
	QuicklyPayBackListener(QuicklyPayActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
