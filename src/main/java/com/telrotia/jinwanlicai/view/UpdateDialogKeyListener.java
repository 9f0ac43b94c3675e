/*
 * Key listener that consumes back key events whose repeat count is zero, which covers a normal
 * press and release, so the update dialog is not closed by back; every other key falls through to
 * default handling.
 */
package com.telrotia.jinwanlicai.view;

import android.content.DialogInterface;
import android.view.KeyEvent;

class UpdateDialogKeyListener implements DialogInterface.OnKeyListener {
    final UpdateDialog dialog;

    UpdateDialogKeyListener(UpdateDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            return true;
        } else {
            return false;
        }
    }
}
