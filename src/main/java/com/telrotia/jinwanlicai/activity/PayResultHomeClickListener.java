/*
 * Returns from the payment result screen toward the main screen. It broadcasts
 * MainActivityBroadReceiver with CurrentItem set to 1, posts an IntValue of 110 on the default
 * EventBus, and then finishes the activity.
 */
package com.telrotia.jinwanlicai.activity;

import android.content.Intent;
import android.view.View;

import com.telrotia.jinwanlicai.event.IntValue;

import org.greenrobot.eventbus.EventBus;

class PayResultHomeClickListener implements View.OnClickListener {
	
	final PayResultActivity activity;
	
	PayResultHomeClickListener(PayResultActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		//发送广播
		Intent intent = new Intent("MainActivityBroadReceiver");
		intent.putExtra("CurrentItem", 1);
		activity.sendBroadcast(intent);
		EventBus.getDefault().post(new IntValue(110));
		activity.finish();
	}
}
