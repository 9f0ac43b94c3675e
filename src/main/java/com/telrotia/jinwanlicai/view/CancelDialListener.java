/*
 * Cancel callback for the call-confirmation dialog: it dismisses only that dialog and leaves the
 * online-service popup it also holds open.
 */
package com.telrotia.jinwanlicai.view;

class CancelDialListener implements ConfirmDialog.ConfirmDialogCancelListener {
    final OnlineServicePopup popup;
    final ConfirmDialog dialog;

    CancelDialListener(OnlineServicePopup popup, ConfirmDialog dialog) {
        this.popup = popup;
        this.dialog = dialog;
    }

    @Override
    public void onCancel() {
        dialog.dismiss();
    }
}
