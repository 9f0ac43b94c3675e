/*
 * Reloads the prefecture data through the activity's requestData when the user pulls down to
 * refresh. Pulling up to load more does nothing.
 */
package com.telrotia.jinwanlicai.activity;

import com.telrotia.jinwanlicai.view.PullToRefreshLayout;

class PrefectureRefreshListener implements PullToRefreshLayout.RefreshListener {
	
	final PrefectureActivity activity;
	
	PrefectureRefreshListener(PrefectureActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
		activity.requestData();
	}
	
	@Override
	public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
	
	}
}
