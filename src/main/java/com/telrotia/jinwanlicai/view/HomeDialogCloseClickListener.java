/*
 * Click handler for the home dialog's close button; it dismisses the dialog it was given.
 */
package com.telrotia.jinwanlicai.view;

import android.view.View;

class HomeDialogCloseClickListener implements View.OnClickListener {
    final HomeDialog dialog;

    HomeDialogCloseClickListener(HomeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
