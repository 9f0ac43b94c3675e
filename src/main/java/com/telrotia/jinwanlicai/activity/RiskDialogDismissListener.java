/*
 * Handles the message button of the risk mismatch dialog by only dismissing it; the callback field
 * is stored but not read here.
 */
package com.telrotia.jinwanlicai.activity;

import android.view.View;

import com.telrotia.jinwanlicai.view.RiskDialog;

class RiskDialogDismissListener implements View.OnClickListener {

    final TestBeanCallback callback;
    final RiskDialog dialog;

    RiskDialogDismissListener(TestBeanCallback callback, RiskDialog dialog) {
        this.callback = callback;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
