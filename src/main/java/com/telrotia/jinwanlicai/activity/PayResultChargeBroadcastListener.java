/*
 * On tap, sends the ChargeFragmentBroadCase broadcast carrying finish=finish so its receivers can
 * react, then closes the payment result screen.
 */
package com.telrotia.jinwanlicai.activity;

import android.content.Intent;
import android.view.View;

class PayResultChargeBroadcastListener implements View.OnClickListener {
	
	final PayResultActivity activity;
	
	PayResultChargeBroadcastListener(PayResultActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		//发送广播
		Intent intent = new Intent("ChargeFragmentBroadCase");
		intent.putExtra("finish", "finish");
		activity.sendBroadcast(intent);
		activity.finish();
	}
}
