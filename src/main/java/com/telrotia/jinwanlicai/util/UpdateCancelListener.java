/*
 * Click handler for the update dialog's cancel control: it closes the dialog, then reports
 * cancellation through the updater's updateListener.
 */
package com.telrotia.jinwanlicai.util;

import android.view.View;

import com.telrotia.jinwanlicai.view.UpdateDialog;

class UpdateCancelListener implements View.OnClickListener {
    final UpdateDialog dialog;
    final DownloadManager updater;

    UpdateCancelListener(DownloadManager updater, UpdateDialog dialog) {
        this.updater = updater;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        updater.updateListener.onCancel();
    }
}
