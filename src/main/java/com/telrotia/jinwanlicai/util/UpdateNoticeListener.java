/*
 * Confirm handler for NetTypeDialog: it starts the updater's download first, then dismisses the
 * dialog.
 */
package com.telrotia.jinwanlicai.util;

import com.telrotia.jinwanlicai.view.NetTypeDialog;

class UpdateNoticeListener implements NetTypeDialog.NetTypeConfirmListener {
    final NetTypeDialog dialog;
    final DownloadManager updater;

    UpdateNoticeListener(DownloadManager updater, NetTypeDialog dialog) {
        this.updater = updater;
        this.dialog = dialog;
    }

    @Override
    public void onConfirm() {
        this.updater.startDownload();
        this.dialog.dismiss();
    }
}
