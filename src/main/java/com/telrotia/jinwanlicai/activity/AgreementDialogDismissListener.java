/*
 * Dismisses the message dialog it was built with when that dialog's button is clicked.
 * InvestDetailAgreementClickListener attaches it to the dialog it creates.
 */
package com.telrotia.jinwanlicai.activity;

import android.view.View;

import com.telrotia.jinwanlicai.view.MessageDialog3;

class AgreementDialogDismissListener implements View.OnClickListener {

    final InvestDetailAgreementClickListener owner;
    final MessageDialog3 dialog;

    AgreementDialogDismissListener(InvestDetailAgreementClickListener owner, MessageDialog3 dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
