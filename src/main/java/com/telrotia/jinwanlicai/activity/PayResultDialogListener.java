/*
 * Shows the online service popup at the bottom of the payment result screen. The popup is created
 * on the first tap and kept in the activity's dialog field, and later taps reuse it.
 */
package com.telrotia.jinwanlicai.activity;

import android.os.Build;
import android.support.annotation.RequiresApi;
import android.view.View;

import com.telrotia.jinwanlicai.view.OnlineServicePopup;

class PayResultDialogListener implements View.OnClickListener {
	
	final PayResultActivity activity;
	
	PayResultDialogListener(PayResultActivity activity) {
		this.activity = activity;
	}
	
	@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
	@Override
	public void onClick(View v) {
		if (activity.dialog == null) {
			activity.dialog = new OnlineServicePopup(activity);
		}
		activity.dialog.showAtBottom();
	}
}
