/*
 * Click handler that closes the forget-trade-password activity by calling finish on it.
 */
package com.telrotia.jinwanlicai.activity;

import android.view.View;

class ForgetSafePassCloseListener implements View.OnClickListener{

    private final ForgetSafePassActivity activity;

    ForgetSafePassCloseListener(ForgetSafePassActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
