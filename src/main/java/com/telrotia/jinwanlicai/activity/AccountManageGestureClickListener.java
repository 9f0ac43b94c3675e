/*
 * Handles a tap on the gesture-setting dialog. It closes the dialog it was built with, then opens
 * GestureCodeActivity from the account screen and waits for a result.
 */
package com.telrotia.jinwanlicai.activity;

import android.content.Intent;
import android.view.View;

import com.telrotia.jinwanlicai.view.MessageDialog3;

/**
 * 设置手势回调
 */
class AccountManageGestureClickListener implements View.OnClickListener {
	final AccountManageActivity activity;
	final MessageDialog3 dialog;
	
	AccountManageGestureClickListener(AccountManageActivity activity, MessageDialog3 dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		dialog.dismiss();
		Intent intent = new Intent(activity, GestureCodeActivity.class);
		// Request code 200 comes back to the activity's onActivityResult.
		activity.startActivityForResult(intent, 200);
	}
}
