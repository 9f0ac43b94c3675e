package com.telrotia.jinwanlicai.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;

import com.telrotia.jinwanlicai.huawei.R;

/**
 * Enables the next button of the phone-entry screen only while the field holds a valid mobile
 * number (11 digits, see AddShipAddressActivity.isMobilePhone); otherwise it is grey and disabled.
 */
class PhoneTextWatcher implements TextWatcher {

    final LoginActivity activity;
    final Button nextButton;

    PhoneTextWatcher(LoginActivity activity, Button nextButton) {
        this.activity = activity;
        this.nextButton = nextButton;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        if (AddShipAddressActivity.isMobilePhone(s.toString())) {
            nextButton.setEnabled(true);
            nextButton.setBackgroundResource(R.drawable.button_background_yellow);
        } else {
            nextButton.setEnabled(false);
            nextButton.setBackgroundResource(R.drawable.button_background_grey);
        }
    }
}
