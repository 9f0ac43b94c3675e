/*
 * Click listener that finishes the FeedBackActivity it holds, whichever view was clicked.
 */
package com.telrotia.jinwanlicai.activity;

import android.view.View;

class FeedBackFinishClickListener implements View.OnClickListener {
	final FeedBackActivity activity;

	FeedBackFinishClickListener(FeedBackActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
