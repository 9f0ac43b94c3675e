/*
 * Confirm handler for the update prompt dialog: it dismisses the dialog, then asks the updater to
 * prepare the download.
 */
package com.telrotia.jinwanlicai.util;

import com.telrotia.jinwanlicai.view.UpdatePromptDialog;

class UpdateDialogListener implements UpdatePromptDialog.OnConfirmListener {
    final UpdatePromptDialog dialog;
    final DownloadManager updater;

    UpdateDialogListener(DownloadManager updater, UpdatePromptDialog dialog) {
        this.updater = updater;
        this.dialog = dialog;
    }

    @Override
    public void onConfirm() {
        this.dialog.dismiss();
        this.updater.prepareDownload();
    }
}
