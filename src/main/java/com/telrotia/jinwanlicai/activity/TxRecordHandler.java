/*
 * Applies loaded transaction records to TxRecordActivity's list. Message 273 builds a fresh
 * CashListAdapter over the records and stops the pull-to-refresh spinner if it is shown. Message
 * 546 hands the records to the existing adapter and ends the load-more state. Both hide the empty
 * view when records exist, and neither shows it again.
 */
package com.telrotia.jinwanlicai.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.telrotia.jinwanlicai.adapter.CashListAdapter;

class TxRecordHandler extends Handler {
    final TxRecordActivity activity;

    TxRecordHandler(TxRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            // first page loaded: build a new adapter
            case 273:
                if (activity.records.size() > 0)
                    activity.emptyView.setVisibility(View.GONE);

                activity.adapter = new CashListAdapter(activity, activity.records, activity.getLayoutInflater());
                activity.recyclerView.setAdapter(activity.adapter);

                if (activity.refreshLayout.isShown())
                    activity.refreshLayout.setRefreshing(false);
                break;
            // further page loaded: update the existing adapter
            case 546:
                if (activity.records.size() > 0)
                    activity.emptyView.setVisibility(View.GONE);

                activity.recyclerView.onLoadComplete();
                activity.adapter.setCashes(activity.records);
                activity.adapter.notifyDataSetChanged();
                break;
        }
    }
}
