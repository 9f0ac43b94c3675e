/*
 * Click listener that finishes WebActivity when its back view is clicked.
 */
package com.telrotia.jinwanlicai.activity;

import android.view.View;

class WebBackClickListener implements View.OnClickListener {
    final WebActivity activity;

    WebBackClickListener(WebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
