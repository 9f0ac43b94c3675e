/*
 * Handles the reply to one page request for the platform's activity list, writing the items into
 * PlatformEventFragment's shared list bs and finishing the pull-to-refresh gesture. loadMode 0
 * replaces bs with the first page, and loadMode 1 appends the next page. PullRefreshListener sets
 * page_number before each request, and the fragment's count field carries the list size from one
 * reply to the next.
 */
package com.telrotia.jinwanlicai.fragment;

import com.telrotia.jinwanlicai.bean.PlatformEventBean;
import com.telrotia.jinwanlicai.httpcallback.PopularActivityCallBack;

class ActivityListCallback extends PopularActivityCallBack {
    final PlatformEventFragment fragment;
    /**
     * 0 for a refresh, 1 for load-more; any other value leaves the list and the layout untouched
     * and only updates count.
     */
    final int loadMode;

    ActivityListCallback(PlatformEventFragment fragment, int loadMode) {
        this.fragment = fragment;
        this.loadMode = loadMode;
    }

    @Override
    public void onResponse(Object response, int id) {
        handleActivityListResponse((PlatformEventBean) response, id);
    }

    @Override
    public void onError(okhttp3.Call call, Exception e, int id) {
        fragment.updateEmptyState();
        if (loadMode == 0) {
            fragment.refreshLayout.onRefreshFinished(1);
        } else if (loadMode == 1) {
            // Undo the increment made in onLoadMore so a retry asks for the same page again, e.g.
            // page 3 becomes 4 before the request and returns to 3 here.
            fragment.page_number--;
            fragment.refreshLayout
                    .onLoadFinished(1);
        }
    }

    public void handleActivityListResponse(PlatformEventBean response, int id) {
        if(loadMode == 0) {
            if(!fragment.bs.isEmpty()) {
                fragment.bs.clear();
            }
            fragment.bs.addAll(response.getActivityList());
            fragment.updateEmptyState();
            fragment.refreshLayout.onRefreshFinished(0);
            fragment.adapter.notifyDataSetChanged();
        } else if(loadMode == 1) {
            fragment.bs.addAll(response.getActivityList());
            // no new items were added, so the end of the list is reached
            if(fragment.bs.size() == fragment.count) {
                fragment.refreshLayout.onLoadFinished(2);
            } else {
                fragment.refreshLayout.onLoadFinished(0);
            }
            fragment.adapter.notifyDataSetChanged();
        }
        // count stores the list size for the next end-of-list check.
        fragment.count = fragment.bs.size();
    }
}
