/*
 * Reads the password typed into confirmDialog and hands it unchecked to the activity's
 * investWithPassword.
 */
package com.telrotia.jinwanlicai.activity;

import android.view.View;

class InvestSubmitClickListener implements View.OnClickListener {

    final ConfirmInvestmentActivity activity;

    InvestSubmitClickListener(ConfirmInvestmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String password = activity.confirmDialog.getPasswordEdit().getText().toString();
        activity.investWithPassword(password);
    }

}
