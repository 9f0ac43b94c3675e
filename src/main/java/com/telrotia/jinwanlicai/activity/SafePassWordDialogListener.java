package com.telrotia.jinwanlicai.activity;

import android.view.View;

/**
 * Button of the "set" confirmation: closes the dialog and the screen.
 */
class SafePassWordDialogListener implements View.OnClickListener {
    final SafePassWordActivity activity;

    SafePassWordDialogListener(SafePassWordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.confirmDialog.dismiss();
        activity.confirmDialog = null;
        activity.finish();
    }
}
