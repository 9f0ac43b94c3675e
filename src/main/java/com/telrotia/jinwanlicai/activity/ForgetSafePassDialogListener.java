/*
 * Click handler for the reset-confirmation dialog's button. It dismisses the dialog first and then
 * finishes the activity it reaches through the owning ForgetSafePassCallback.
 */
package com.telrotia.jinwanlicai.activity;

import android.view.View;

import com.telrotia.jinwanlicai.view.MessageDialog3;

class ForgetSafePassDialogListener implements View.OnClickListener{

    private final ForgetSafePassCallback parent;
    private final MessageDialog3 dialog;

    ForgetSafePassDialogListener(
            ForgetSafePassCallback parent, MessageDialog3 dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }


    @Override
    public void onClick(View v) {
        dialog.dismiss();
        parent.activity.finish();
    }
}
