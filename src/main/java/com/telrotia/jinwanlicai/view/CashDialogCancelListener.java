/*
 * Click listener that dismisses the CashDialog it holds; CashDialog attaches it to its cancel
 * view.
 */
package com.telrotia.jinwanlicai.view;

import android.view.View;

class CashDialogCancelListener implements View.OnClickListener {
    final CashDialog dialog;

    CashDialogCancelListener(CashDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
