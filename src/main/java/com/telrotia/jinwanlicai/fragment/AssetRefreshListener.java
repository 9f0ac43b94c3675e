/*
 * On a swipe-to-refresh gesture, reloads both the asset data and the summary by calling loadAsset
 * and then loadSummary on AssetFragment.
 */
package com.telrotia.jinwanlicai.fragment;

import android.support.v4.widget.SwipeRefreshLayout;

class AssetRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    final AssetFragment fragment;

    AssetRefreshListener(AssetFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.loadAsset();
        fragment.loadSummary();
    }
}
