/*
 * Dismisses ManageDetailActivityTwo's result dialog on click; resultDialog must be set on the
 * activity before the button is tapped.
 */
package com.telrotia.jinwanlicai.activity;

import android.view.View;

class CloseClickListener implements View.OnClickListener {

    final ManageDetailActivityTwo activity;

    CloseClickListener(ManageDetailActivityTwo activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.resultDialog.dismiss();
    }
}
