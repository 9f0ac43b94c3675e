/*
 * Closes the prefecture screen when its back view is tapped.
 */
package com.telrotia.jinwanlicai.activity;

import android.view.View;

class PrefectureBackListener implements View.OnClickListener {
	
	final PrefectureActivity activity;
	
	PrefectureBackListener(PrefectureActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
