/*
 * Keeps the RewardActivity it was built with and finishes it on every click, whichever view was
 * clicked.
 */
package com.telrotia.jinwanlicai.activity;

import android.view.View;

/**
 * Back button: closes RewardActivity.
 */
class RewardBackClickListener implements View.OnClickListener {
    final RewardActivity activity;

    RewardBackClickListener(RewardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
