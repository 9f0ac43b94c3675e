/*
 * Click handler that closes the gesture-code activity by calling finish on it.
 */
package com.telrotia.jinwanlicai.activity;

import android.view.View;

class GestureCodeBackListener implements View.OnClickListener {

    private final GestureCodeActivity activity;

    GestureCodeBackListener(GestureCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
