/*
 * Click handler that closes the forget-login-password activity by calling finish on it.
 */
package com.telrotia.jinwanlicai.activity;

import android.view.View;

class ForgetLoginPassCloseListener implements View.OnClickListener{

    private final ForgetLoginPassActivity activity;

    ForgetLoginPassCloseListener(ForgetLoginPassActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
