/*
 * Finishes the SafePassWordActivity given at construction on every click, ignoring which view was
 * clicked.
 */
package com.telrotia.jinwanlicai.activity;

import android.view.View;

class SafePassWordBackListener implements View.OnClickListener {
    final SafePassWordActivity activity;

    SafePassWordBackListener(SafePassWordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
