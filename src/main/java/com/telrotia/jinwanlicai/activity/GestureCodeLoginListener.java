/*
 * Confirm handler for the forgot-gesture dialog. It starts LoginActivity with the "from" extra set
 * to "gesture", then dismisses the dialog.
 */
package com.telrotia.jinwanlicai.activity;

import android.content.Intent;
import android.view.View;

import com.telrotia.jinwanlicai.view.CancelMessageDialog;

class GestureCodeLoginListener implements View.OnClickListener {

    private final GestureCodeForgotListener parent;
    private final CancelMessageDialog dialog;

    GestureCodeLoginListener(
            GestureCodeForgotListener parent, CancelMessageDialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The outer Intent is built as a copy of the inner one, so it targets LoginActivity from
        // the gesture activity.
        Intent intent = new Intent(new Intent(parent.activity, LoginActivity.class));
        intent.putExtra("from", "gesture");
        parent.activity.startActivity(intent);
        dialog.dismiss();
    }
}
