/*
 * Closes the investment count screen when its close view is clicked, calling finish() without
 * setting a result.
 */
package com.telrotia.jinwanlicai.activity;

import android.view.View;

class InverstCountCloseListener implements View.OnClickListener {

    final InverstCountActivity activity;

    InverstCountCloseListener(InverstCountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        InverstCountActivity inverstCountActivity = this.activity;
        inverstCountActivity.finish();

    }
}
