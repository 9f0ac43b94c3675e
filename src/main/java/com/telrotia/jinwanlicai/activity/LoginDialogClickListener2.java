/*
 * Handles the confirm button of a cancel-style dialog on the quick-pay screen: it starts
 * LoginActivity, then dismisses the dialog, leaving QuicklyPayActivity open beneath the login
 * screen.
 */
package com.telrotia.jinwanlicai.activity;

import android.content.Intent;
import android.view.View;

import com.telrotia.jinwanlicai.view.CancelMessageDialog;

class LoginDialogClickListener2 implements View.OnClickListener{

    final QuicklyPayActivity activity;
    final CancelMessageDialog dialog;

    LoginDialogClickListener2(QuicklyPayActivity activity, CancelMessageDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, LoginActivity.class);
        activity.startActivity(intent);
        dialog.dismiss();
    }
}
