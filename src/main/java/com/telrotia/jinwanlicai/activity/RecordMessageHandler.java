/*
 * Applies the list updates that RechargeRecordCallback posts for RechargeRecordActivity. Message
 * 0x222 refreshes the existing adapter after a load-more, and 0x111 builds a new adapter after a
 * refresh. Other codes are ignored.
 */
package com.telrotia.jinwanlicai.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.telrotia.jinwanlicai.adapter.RechargeAdapter;

class RecordMessageHandler extends Handler{

    final RechargeRecordActivity activity;

    RecordMessageHandler(RechargeRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {

        switch (message.what) {
            case 0x222:
                // The empty view is only hidden here and never shown again, even if the records
                // later become empty.
                if (activity.records.size() > 0) {
                    activity.emptyView.setVisibility(View.GONE);
                }
                activity.recordList.onLoadComplete();
                activity.adapter.setItems(activity.records);
                activity.adapter.notifyDataSetChanged();
                break;
            case 0x111:
                if (activity.records.size() > 0) {
                    activity.emptyView.setVisibility(View.GONE);
                }

                // A new adapter is built and set on every refresh, so the list starts over from
                // its first row; records has to hold the fresh data already.
                activity.adapter = new RechargeAdapter(activity, activity.records,
                        activity.getLayoutInflater());
                activity.recordList.setAdapter(activity.adapter);

                if (activity.refreshLayout.isShown()) {
                    activity.refreshLayout.setRefreshing(false);
                }
                break;
            default:
                break;
        }
    }
}
