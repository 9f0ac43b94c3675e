/*
 * Click listener that finishes the ExplaneActivity it holds, ignoring which view was clicked.
 */
package com.telrotia.jinwanlicai.activity;

import android.view.View;

class ExplaneFinishClickListener implements View.OnClickListener {
	final ExplaneActivity activity;

	ExplaneFinishClickListener(ExplaneActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
