/*
 * Handles the update dialog's buttons: confirm starts download preparation according to the
 * updater's forceUpdate value; cancel stores update_no_tips as true in shared preferences.
 */
package com.telrotia.jinwanlicai.util;

import com.telrotia.jinwanlicai.view.UpdateDialog;

class UpdateDialogActionListener implements UpdateDialog.UpdateDialogCallback {
    final UpdateDialog dialog;
    final DownloadManager updater;

    UpdateDialogActionListener(DownloadManager updater, UpdateDialog dialog) {
        this.updater = updater;
        this.dialog = dialog;
    }

    @Override
    public void onConfirm() {
        // "1" keeps the dialog open while downloading, "0" dismisses it first
        if(updater.forceUpdate == null || !updater.forceUpdate.equals("1")) {
            // Any forceUpdate other than "1" or "0", including null, makes confirm do nothing.
            if(updater.forceUpdate == null || !updater.forceUpdate.equals("0")) {
                return;
            }

            this.dialog.dismiss();
            this.updater.prepareDownload();
        }
        else {
            this.updater.prepareDownload();
        }
    }

    @Override
    public void onCancel() {
        SharedPrefs.setBoolean(updater.context, "update_no_tips", true);
    }
}
