/*
 * Back button handler for ManageMoreActivity; it finishes the activity, returning to the screen
 * below it in the stack.
 */
package com.telrotia.jinwanlicai.activity;

import android.view.View;

class ManageMoreBackClickListener implements View.OnClickListener {

    final ManageMoreActivity activity;

    ManageMoreBackClickListener(ManageMoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
