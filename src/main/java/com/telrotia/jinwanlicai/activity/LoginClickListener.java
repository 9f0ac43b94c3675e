/*
 * Handles the login prompt dialog on the detail page by opening LoginActivity and then dismissing
 * the dialog.
 */
package com.telrotia.jinwanlicai.activity;

import android.content.Intent;
import android.view.View;

import com.telrotia.jinwanlicai.view.CancelMessageDialog;

class LoginClickListener implements View.OnClickListener {

    final ManageDetailActivity activity;
    final CancelMessageDialog dialog;

    LoginClickListener(ManageDetailActivity activity, CancelMessageDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The detail activity is not finished, so it stays beneath the login page.
        Intent intent = new Intent(activity, LoginActivity.class);
        activity.startActivity(intent);
        dialog.dismiss();
    }
}
