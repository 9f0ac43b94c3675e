/*
 * Recolours the forget-login-password submit button after each watched text change. The background
 * is yellow when the phone, verification-code, new-password and confirm-password fields are all
 * non-empty, and grey otherwise. Only the background changes; the button's enabled state is not
 * touched here.
 */
package com.telrotia.jinwanlicai.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.telrotia.jinwanlicai.huawei.R;

class ForgetLoginPassTextWatcher implements TextWatcher{

    private final ForgetLoginPassActivity activity;

    ForgetLoginPassTextWatcher(ForgetLoginPassActivity activity) {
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
        // The edited text s is not used; all four fields are rechecked on every change, so
        // clearing any one of them turns the button grey again.
        if (activity.phoneEdit.getText().toString().length()>0 && activity.verifyCodeEdit.getText().toString().length()>0
                && activity.newPassEdit.getText().toString().length()>0 && activity.confirmPassEdit.getText().toString().length()>0) {
            activity.submitButton.setBackgroundResource(R.drawable.button_background_yellow);
        }else{
            activity.submitButton.setBackgroundResource(R.drawable.button_background_grey);
        }
    }
}
