/*
 * After each edit, sets the next button background from the phone, code, password and
 * confirm-password fields of ForgetLoginPassActivity. The edited field alone does not decide the
 * colour.
 */
package com.telrotia.jinwanlicai.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.telrotia.jinwanlicai.huawei.R;

class ForgetPassFormWatcherDup implements TextWatcher {
	final ForgetLoginPassActivity activity;

	ForgetPassFormWatcherDup(ForgetLoginPassActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

	@Override
	public void afterTextChanged(Editable editable) {
		// Yellow needs text in all four fields, and any empty one gives grey. Only lengths are
		// compared, so spaces count as input.
		if (activity.phoneEdit.getText().toString().length() > 0 && activity.codeEdit.getText().toString().length() > 0
				&& activity.passEdit.getText().toString().length() > 0
				&& activity.confirmPassEdit.getText().toString().length() > 0) {
			activity.nextButton.setBackgroundResource(R.drawable.button_background_yellow);
		} else {
			activity.nextButton.setBackgroundResource(R.drawable.button_background_grey);
		}
	}
}
