/*
 * Opens ForgetSafePassActivity with the user's phone under "currentPhoneNo". It reads
 * activity.user, and UserInfoCallback2 attaches this listener only after an R0001 response.
 */
package com.telrotia.jinwanlicai.activity;

import android.content.Intent;
import android.view.View;

class ForgetPassClickListener2 implements View.OnClickListener {
	final UserInfoCallback2 callback;

	ForgetPassClickListener2(UserInfoCallback2 callback) {
		this.callback = callback;
	}

	@Override
	public void onClick(View view) {
		Intent ints = new Intent(callback.activity, ForgetSafePassActivity.class);
		ints.putExtra("currentPhoneNo", callback.activity.user.getPhone());
		callback.activity.startActivity(ints);

	}
}
