/*
 * After each edit to a watched field, recolours the next button from the state of all four form
 * fields, not just the edited one. The button is yellow only when every field has text and grey
 * otherwise.
 */
package com.telrotia.jinwanlicai.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.telrotia.jinwanlicai.huawei.R;

class ForgetPassFormWatcher implements TextWatcher {
	final ForgetLoginPassActivity activity;

	ForgetPassFormWatcher(ForgetLoginPassActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Only emptiness is tested. Phone format and the password match are not checked here, so
		// yellow does not mean the form will pass.
		if (activity.phoneEdit.getText().toString().length() > 0 && activity.codeEdit.getText().toString().length() > 0
				&& activity.passEdit.getText().toString().length() > 0
				&& activity.confirmPassEdit.getText().toString().length() > 0) {
			activity.nextButton.setBackgroundResource(R.drawable.button_background_yellow);

		} else {
			activity.nextButton.setBackgroundResource(R.drawable.button_background_grey);
		}
	}
}
