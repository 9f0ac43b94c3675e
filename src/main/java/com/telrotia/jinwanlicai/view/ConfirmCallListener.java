/*
 * Confirm callback for the call-confirmation dialog: it opens the phone dialer prefilled with a
 * fixed number, then closes both the dialog and the popup.
 */
package com.telrotia.jinwanlicai.view;

import android.content.Intent;
import android.net.Uri;

class ConfirmCallListener implements ConfirmDialog.ConfirmDialogOkListener {
    final OnlineServicePopup popup;
    final ConfirmDialog dialog;

    ConfirmCallListener(OnlineServicePopup popup, ConfirmDialog dialog) {
        this.popup = popup;
        this.dialog = dialog;
    }

    @Override
    public void onConfirm() {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:400-555-0100"));
        // A new task is required when the context passed to startActivity is not an activity, so
        // this keeps the dial working whatever context the popup holds.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        popup.context.startActivity(intent);
        dialog.dismiss();
        popup.dismiss();
    }
}
