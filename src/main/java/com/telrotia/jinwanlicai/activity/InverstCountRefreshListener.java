/*
 * Pull-to-refresh hooks for the investment count list. Pull-down does no reload, while load-more
 * advances the activity's page number and asks it to fetch records.
 */
package com.telrotia.jinwanlicai.activity;

import com.telrotia.jinwanlicai.view.PullToRefreshLayout;

class InverstCountRefreshListener implements PullToRefreshLayout.RefreshListener {

    final InverstCountActivity activity;

    InverstCountRefreshListener(InverstCountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        // Pull-down reloads nothing; the header is closed again at once.
        pullToRefreshLayout.onRefreshFinished(0);
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        InverstCountActivity inverstCountActivity = this.activity;
        // Raised before the request, e.g. from 1 to 2. InvestRecordLoadCallback.onError lowers it
        // again, so a failed page is requested once more on the next load-more.
        inverstCountActivity.pageNumber++;
        this.activity.requestRecords();

    }
}
