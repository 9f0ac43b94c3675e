/*
 * Applies load results to RewardActivity's list on the handler's thread, switching on the
 * message's what value. Values other than the two handled here are ignored.
 */
package com.telrotia.jinwanlicai.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class RewardHandler extends Handler {
    private final RewardActivity activity;

    RewardHandler(RewardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            // Hides the loading view, calls onLoadComplete on the list, then pushes activity.items
            // into the adapter and redraws it.
            case 546:
                activity.loadingView.setVisibility(View.GONE);
                activity.recyclerView.onLoadComplete();
                activity.adapter.setItems(activity.items);
                activity.adapter.notifyDataSetChanged();
                break;
            // Hides the loading view, attaches the adapter only if one exists, and stops the
            // refresh spinner only while the layout is shown.
            case 273:
                activity.loadingView.setVisibility(View.GONE);
                if (activity.adapter != null) {
                    activity.recyclerView.setAdapter(activity.adapter);
                }
                if (activity.refreshLayout.isShown()) {
                    activity.refreshLayout.setRefreshing(false);
                }
                break;
        }
    }
}
