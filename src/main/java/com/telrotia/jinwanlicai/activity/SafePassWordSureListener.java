/*
 * Each click on the view it is set on calls submit on the SafePassWordActivity given at
 * construction.
 */
package com.telrotia.jinwanlicai.activity;

import android.view.View;

class SafePassWordSureListener implements View.OnClickListener {
    final SafePassWordActivity activity;

    SafePassWordSureListener(SafePassWordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.submit();
    }
}
