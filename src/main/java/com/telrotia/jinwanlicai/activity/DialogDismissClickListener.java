/*
 * Closes the activity's success dialog on click; successDialog must already be set on the activity
 * when this fires.
 */
package com.telrotia.jinwanlicai.activity;

import android.view.View;

class DialogDismissClickListener implements View.OnClickListener {

    final ManageDetailActivity activity;

    DialogDismissClickListener(ManageDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.successDialog.dismiss();
    }
}
