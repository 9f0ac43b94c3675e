/*
 * Handles the result dialog's button: finishes ModifyLoginPassActivity, dismisses the dialog
 * stored on it and clears that field, reaching both through the callback that created this
 * listener.
 */
package com.telrotia.jinwanlicai.activity;

import android.view.View;

class ModifyLoginPassDialogClickListener implements View.OnClickListener {
    final ModifyLoginPassCallback callback;

    ModifyLoginPassDialogClickListener(ModifyLoginPassCallback callback) {
        this.callback = callback;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        this.callback.activity.finish();
        this.callback.activity.dialog.dismiss();
        this.callback.activity.dialog = null;
    }
}
