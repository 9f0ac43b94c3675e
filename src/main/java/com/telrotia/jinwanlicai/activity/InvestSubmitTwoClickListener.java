/*
 * Reads the password typed into actionSheetDialog and hands it unchecked to investWithPassword on
 * ConfirmInvestmentActivityTwo.
 */
package com.telrotia.jinwanlicai.activity;

import android.view.View;

class InvestSubmitTwoClickListener implements View.OnClickListener {

    final ConfirmInvestmentActivityTwo activity;

    InvestSubmitTwoClickListener(ConfirmInvestmentActivityTwo activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String password = activity.actionSheetDialog.getPasswordEdit().getText().toString();
        activity.investWithPassword(password);
    }

}
