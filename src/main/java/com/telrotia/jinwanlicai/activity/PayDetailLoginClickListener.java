/*
 * Handles the confirm button of a CancelMessageDialog on the payment screen: starts LoginActivity
 * and then dismisses the dialog, leaving PayDetailActivity open beneath the login screen.
 */
package com.telrotia.jinwanlicai.activity;

import android.content.Intent;
import android.view.View;

import com.telrotia.jinwanlicai.view.CancelMessageDialog;

class PayDetailLoginClickListener implements View.OnClickListener {
    final PayDetailActivity activity;
    final CancelMessageDialog dialog;

    PayDetailLoginClickListener(PayDetailActivity activity, CancelMessageDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        Intent intent1 = new Intent(this.activity, LoginActivity.class);
        this.activity.startActivity(intent1);
        this.dialog.dismiss();
    }
}
