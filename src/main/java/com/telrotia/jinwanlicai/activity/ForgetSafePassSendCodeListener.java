/*
 * Click handler whose only action is calling submitNewPassword on the ForgetSafePassActivity it
 * was built with.
 */
package com.telrotia.jinwanlicai.activity;

import android.view.View;

class ForgetSafePassSendCodeListener implements View.OnClickListener{

    private final ForgetSafePassActivity activity;

    ForgetSafePassSendCodeListener(ForgetSafePassActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.submitNewPassword();
    }
}
