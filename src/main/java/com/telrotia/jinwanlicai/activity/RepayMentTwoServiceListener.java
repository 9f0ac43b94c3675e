/*
 * Click listener that opens the service entrustment URL from the loaded RepaBeenTwo in
 * H5JSActivity. Unlike the invite page it sends no token extra, and a tap before the data arrives
 * does nothing.
 */
package com.telrotia.jinwanlicai.activity;

import android.content.Intent;
import android.view.View;

class RepayMentTwoServiceListener implements View.OnClickListener {
    private final RepayMentActivityTwo activity;

    RepayMentTwoServiceListener(RepayMentActivityTwo activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.repaBeenTwo != null) {
            //跳转借款服务协议
            Intent intent = new Intent(activity, H5JSActivity.class);
            intent.putExtra("web_url", activity.repaBeenTwo.getServiceEntrustmentUrl());
            activity.startActivity(intent);
        }
    }
}
