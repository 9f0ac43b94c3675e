/*
 * Closes the activity detail screen when its close view is clicked, calling finish() without
 * setting a result.
 */
package com.telrotia.jinwanlicai.activity;

import android.view.View;

class HuoDongDetailCloseListener implements View.OnClickListener {

    final HuoDongDetailActivity activity;

    HuoDongDetailCloseListener(HuoDongDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        HuoDongDetailActivity huoDongDetailActivity = this.activity;
        huoDongDetailActivity.finish();
    }
}
