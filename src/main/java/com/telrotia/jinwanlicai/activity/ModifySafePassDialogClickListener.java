/*
 * Handles the result dialog's button: dismisses the dialog stored on ModifySafePassActivity,
 * clears that field and then finishes the activity, reaching it through the creating callback.
 */
package com.telrotia.jinwanlicai.activity;

import android.view.View;

class ModifySafePassDialogClickListener implements View.OnClickListener {
    final ModifySafePassCallback callback;

    ModifySafePassDialogClickListener(ModifySafePassCallback callback) {
        this.callback = callback;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        this.callback.activity.dialog.dismiss();
        this.callback.activity.dialog = null;
        this.callback.activity.finish();
    }
}
