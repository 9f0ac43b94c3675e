/*
 * Closes the PrefectureTQ screen when its back view is tapped.
 */
package com.telrotia.jinwanlicai.activity;

import android.view.View;

class PrefectureTQBackListener implements View.OnClickListener {
	
	final PrefectureTQActivity activity;
	
	PrefectureTQBackListener(PrefectureTQActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
