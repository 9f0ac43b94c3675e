package com.telrotia.jinwanlicai.fragment;

import com.telrotia.jinwanlicai.bean.PlatformEventBean;
import com.telrotia.jinwanlicai.httpcallback.PopularActivityCallBack;

/**
 * loadMode 0 replaces the list on refresh, and 1 appends for load more.
 */
class ActivityListCallback extends PopularActivityCallBack {
    final PlatformEventFragment fragment;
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
        // A failed refresh keeps the current items.
        if (loadMode == 0) {
            fragment.refreshLayout.setStateDelayed(1,
                600);
        } else if (loadMode == 1) {
            // Rolls back the page increment so a retry asks for the same page.
            fragment.pageNumber--;
            fragment.refreshLayout
                    .setStateShortly(1);
        }
    }

    public void handleActivityListResponse(PlatformEventBean response, int id) {
        if(loadMode == 0) {
            // Cleared before adding so a refresh never duplicates items.
            if(!fragment.eventList.isEmpty()) {
                fragment.eventList.clear();
            }
            fragment.eventList.addAll(response.getActivityList());
            fragment.updateEmptyState();
            fragment.refreshLayout.setStateDelayed(0, 800);
            fragment.eventAdapter.notifyDataSetChanged();
        } else if(loadMode == 1) {
            fragment.eventList.addAll(response.getActivityList());
            // no new items were added, so the end of the list is reached
            if(fragment.eventList.size() == fragment.loadMode) {
                fragment.refreshLayout.setStateShortly(2);
            } else {
                fragment.refreshLayout.setStateShortly(0);
            }
            fragment.eventAdapter.notifyDataSetChanged();
        }
        // Despite its name, this field stores the list size for the next end-of-list check.
        fragment.loadMode = fragment.eventList.size();
    }
}
