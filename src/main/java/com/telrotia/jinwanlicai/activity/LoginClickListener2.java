/*
 * Sends the user from ManageDetailActivityTwo to LoginActivity, then closes the
 * CancelMessageDialog that offered the choice. The login screen starts before the dismiss, the
 * reverse of the safe-password listener's order.
 */
package com.telrotia.jinwanlicai.activity;

import android.content.Intent;
import android.view.View;

import com.telrotia.jinwanlicai.view.CancelMessageDialog;

class LoginClickListener2 implements View.OnClickListener {

    final ManageDetailActivityTwo activity;
    final CancelMessageDialog dialog;

    LoginClickListener2(ManageDetailActivityTwo activity, CancelMessageDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(
                activity,
                LoginActivity.class);
        activity.startActivity(intent);
        dialog.dismiss();
    }
}
