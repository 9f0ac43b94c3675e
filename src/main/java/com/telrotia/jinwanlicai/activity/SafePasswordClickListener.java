/*
 * Handles the prompt dialog on the detail page by closing it and then opening
 * SafePassWordActivity. Unlike LoginClickListener, it dismisses the dialog before starting the
 * activity.
 */
package com.telrotia.jinwanlicai.activity;

import android.content.Intent;
import android.view.View;

import com.telrotia.jinwanlicai.view.CancelMessageDialog;

class SafePasswordClickListener implements View.OnClickListener {

    final ManageDetailActivity activity;
    final CancelMessageDialog dialog;

    SafePasswordClickListener(ManageDetailActivity activity, CancelMessageDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        Intent intent = new Intent(activity, SafePassWordActivity.class);
        activity.startActivity(intent);
    }
}
