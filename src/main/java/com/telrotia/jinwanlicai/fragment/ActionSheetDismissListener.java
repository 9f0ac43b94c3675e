/*
 * Closes the dialog that YesterdayIncomeClickListener opened when its message button is tapped.
 * The parent listener is stored, but onClick uses only the dialog.
 */
package com.telrotia.jinwanlicai.fragment;

import android.view.View;

import com.telrotia.jinwanlicai.view.MessageDialog3;

class ActionSheetDismissListener implements View.OnClickListener {
    final YesterdayIncomeClickListener parent;
    final MessageDialog3 dialog;

    ActionSheetDismissListener(YesterdayIncomeClickListener parent, MessageDialog3 dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
