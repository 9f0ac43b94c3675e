/*
 * Click handler for the invest button of the bank-card dialog: it broadcasts an intent with the
 * action MainActivityBroadReceiver and CurrentItem set to 1, then closes the dialog.
 */
package com.telrotia.jinwanlicai.fragment;

import android.content.Intent;
import android.view.View;

import com.telrotia.jinwanlicai.view.CancelMessageDialog;

class BankCardAddClickListener implements View.OnClickListener {
    final CashBankListCallback parent;
    final CancelMessageDialog dialog;

    BankCardAddClickListener(CashBankListCallback parent, CancelMessageDialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        Intent toInvestIntent = new Intent("MainActivityBroadReceiver");
        toInvestIntent.putExtra("CurrentItem", 1);
        parent.fragment.getActivity().sendBroadcast(toInvestIntent);
        dialog.dismiss();
    }
}
