/*
 * Click handler for the home dialog's image: it calls the dialog's action listener when one is set
 * and does nothing otherwise.
 */
package com.telrotia.jinwanlicai.view;

import android.view.View;

class HomeDialogImageClickListener implements View.OnClickListener {
    final HomeDialog dialog;

    HomeDialogImageClickListener(HomeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog.actionListener != null) {
            dialog.actionListener.onAction();
        }
    }
}
