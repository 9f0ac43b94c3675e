/*
 * Click listener that finishes the EventDetailActivity it holds, whichever view was clicked.
 */
package com.telrotia.jinwanlicai.activity;

import android.view.View;

class EventDetailFinishClickListener implements View.OnClickListener {
	final EventDetailActivity activity;

	EventDetailFinishClickListener(EventDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
