/*
 * Click handler whose only action is calling sendVerifyCode on the ForgetSafePassActivity it was
 * built with.
 */
package com.telrotia.jinwanlicai.activity;

import android.view.View;

class ForgetSafePassNextListener implements View.OnClickListener{

    private final ForgetSafePassActivity activity;

    ForgetSafePassNextListener(ForgetSafePassActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.sendVerifyCode();
    }
}
