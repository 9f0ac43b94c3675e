/*
 * Closes the tip dialog built by RechargeTipClickListener; that dialog is made non-cancelable, so
 * back presses leave it open and this button closes it.
 */
package com.telrotia.jinwanlicai.activity;

import android.view.View;

import com.telrotia.jinwanlicai.view.MessageDialog3;

class DialogDismissClickListener3 implements View.OnClickListener {

    final RechargeTipClickListener tipClickListener;
    final MessageDialog3 dialog;

    DialogDismissClickListener3(RechargeTipClickListener tipClickListener, MessageDialog3 dialog) {
        this.tipClickListener = tipClickListener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
