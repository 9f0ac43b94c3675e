/*
 * Forwards a click to QuicklyPayActivity.validateAndPay, where the validation and payment steps
 * run.
 */
package com.telrotia.jinwanlicai.activity;

import android.view.View;

class ConfirmClickListener implements View.OnClickListener{

    final QuicklyPayActivity activity;

    ConfirmClickListener(QuicklyPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.validateAndPay();
    }
}
