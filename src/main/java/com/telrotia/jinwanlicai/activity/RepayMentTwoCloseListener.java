/*
 * Click listener that finishes the RepayMentActivityTwo it holds, closing that screen when the
 * bound view is tapped.
 */
package com.telrotia.jinwanlicai.activity;

import android.view.View;

class RepayMentTwoCloseListener implements View.OnClickListener {
    private final RepayMentActivityTwo activity;

    RepayMentTwoCloseListener(RepayMentActivityTwo activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
