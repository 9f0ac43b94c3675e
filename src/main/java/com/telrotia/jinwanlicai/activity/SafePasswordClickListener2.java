/*
 * From the payment-password prompt on ManageDetailActivityTwo, closes the CancelMessageDialog and
 * then opens SafePassWordActivity.
 */
package com.telrotia.jinwanlicai.activity;

import android.content.Intent;
import android.view.View;

import com.telrotia.jinwanlicai.view.CancelMessageDialog;

class SafePasswordClickListener2 implements View.OnClickListener {

    final ManageDetailActivityTwo activity;
    final CancelMessageDialog dialog;

    SafePasswordClickListener2(ManageDetailActivityTwo activity, CancelMessageDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The dialog is dismissed before the new screen starts, unlike the login listener, which
        // dismisses afterwards.
        dialog.dismiss();
        Intent intent = new Intent(
                activity,
                SafePassWordActivity.class);
        activity.startActivity(intent);
    }
}
