/*
 * Opens RechargeRecordActivity on top of the payment result screen when tapped. The result screen
 * itself stays open underneath.
 */
package com.telrotia.jinwanlicai.activity;

import android.content.Intent;
import android.view.View;

class PayResultRecordClickListener implements View.OnClickListener {
	
	final PayResultActivity activity;
	
	PayResultRecordClickListener(PayResultActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		//充值记录
		Intent intent = new Intent(activity, RechargeRecordActivity.class);
		activity.startActivity(intent);
	}
}
