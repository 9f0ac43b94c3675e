/*
 * Sends the value 110 two ways: as an IntValue event on EventBus and as the hb extra of a
 * broadcast with action MainActivityBroadReceiver. It then finishes the investment result screen.
 */
package com.telrotia.jinwanlicai.activity;

import android.content.Intent;
import android.view.View;

import com.telrotia.jinwanlicai.event.IntValue;

import org.greenrobot.eventbus.EventBus;

class InvestResultHbListener implements View.OnClickListener {

    final InvestResultActivity activity;

    InvestResultHbListener(InvestResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EventBus.getDefault().post(new IntValue(110));
        Intent intent = new Intent();
        intent.setAction("MainActivityBroadReceiver");
        intent.putExtra("hb", 110);
        this.activity.sendBroadcast(intent);
        this.activity.finish();
    }
}
