/*
 * Closes the red-packet screen when its close view is clicked, calling finish() without setting a
 * result.
 */
package com.telrotia.jinwanlicai.activity;

import android.view.View;

class HongBaoCloseListener implements View.OnClickListener {

    final HongBaoActivity activity;

    HongBaoCloseListener(HongBaoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        HongBaoActivity hongBaoActivity = this.activity;
        hongBaoActivity.finish();
    }
}
