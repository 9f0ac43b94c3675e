/*
 * Click listener that finishes UserAccDetailActivity when its back view is clicked, closing the
 * account detail screen.
 */
package com.telrotia.jinwanlicai.activity;

import android.view.View;

class UserAccDetailBackClickListener implements View.OnClickListener {
    final UserAccDetailActivity activity;

    UserAccDetailBackClickListener(UserAccDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
