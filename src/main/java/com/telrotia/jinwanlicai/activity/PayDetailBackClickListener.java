/*
 * Closes PayDetailActivity by calling finish when its view is clicked; nothing is saved or sent
 * first.
 */
package com.telrotia.jinwanlicai.activity;

import android.view.View;

class PayDetailBackClickListener implements View.OnClickListener {
    final PayDetailActivity activity;

    PayDetailBackClickListener(PayDetailActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        this.activity.finish();
    }
}
