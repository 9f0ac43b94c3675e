/*
 * Handles a news-list response for NewsHeadActivity, parsed with the activity's Gson into a
 * NewsHeadBean. Mode 0 replaces newsList and mode 1 appends to it; both then refresh the adapter.
 * The activity's loadMode holds the list size after the last success and is the baseline that
 * shows whether an append added anything.
 */
package com.telrotia.jinwanlicai.activity;

import com.telrotia.jinwanlicai.bean.NewsHeadBean;
import com.telrotia.jinwanlicai.okhttp.callback.StringCallback;

import okhttp3.Call;

class NewsHeadCallback extends StringCallback {
    final NewsHeadActivity activity;
    final int mode;

    NewsHeadCallback(NewsHeadActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onResponse(Object response, int id) {
        handleResponse((String) response, id);
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        if (this.mode == 0) {
            this.activity.refreshLayout.setStateDelayed(1, 600);
        } else if (this.mode == 1) {
            // Undoes the increment NewsHeadRefreshListener made before this load-more, so the next
            // attempt asks for the same page.
            this.activity.pageNumber--;
            this.activity.refreshLayout.onLoadFinished(1);
        }
    }

    public void handleResponse(String response, int id) {
        NewsHeadBean beanData = this.activity.gson.fromJson(response, NewsHeadBean.class);
        if (this.mode == 0) {
            if (!this.activity.newsList.isEmpty()) {
                this.activity.newsList.clear();
            }
            this.activity.newsList.addAll(beanData.getData());
            this.activity.refreshLayout.setStateDelayed(0, 800);
            this.activity.newsAdapter.notifyDataSetChanged();
        } else if (this.mode == 1) {
            this.activity.newsList.addAll(beanData.getData());
            // No new items since the last load: everything has been loaded
            if (this.activity.newsList.size() == this.activity.loadMode) {
                this.activity.refreshLayout.onLoadFinished(2);
            } else {
                this.activity.refreshLayout.onLoadFinished(0);
            }
            this.activity.newsAdapter.notifyDataSetChanged();
        }
        // Updated after every successful load, whatever the mode.
        this.activity.loadMode = this.activity.newsList.size();
    }
}
