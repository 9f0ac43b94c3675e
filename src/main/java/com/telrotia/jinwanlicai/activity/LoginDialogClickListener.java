/*
 * Click handler for a CancelMessageDialog on the confirm screen. It starts LoginActivity with
 * plain startActivity, so no result comes back, and then dismisses the dialog it was built with.
 */
package com.telrotia.jinwanlicai.activity;

import android.content.Intent;
import android.view.View;

import com.telrotia.jinwanlicai.view.CancelMessageDialog;

class LoginDialogClickListener implements View.OnClickListener {

    final ConfirmInvestmentActivity activity;
    final CancelMessageDialog dialog;

    LoginDialogClickListener(ConfirmInvestmentActivity activity, CancelMessageDialog dialog) {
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
