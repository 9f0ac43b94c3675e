/*
 * Click listener that finishes the RepayMentActivity it holds, closing that screen when the bound
 * view is tapped.
 */
package com.telrotia.jinwanlicai.activity;

import android.view.View;

class RepayMentCloseListener implements View.OnClickListener {
    private final RepayMentActivity activity;

    RepayMentCloseListener(RepayMentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
