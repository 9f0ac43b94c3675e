/*
 * Closes the investment detail screen when its close view is clicked, calling finish() without a
 * result.
 */
package com.telrotia.jinwanlicai.activity;

import android.view.View;

class InvestDetailCloseListener implements View.OnClickListener {

    final InvestDetailActivity activity;

    InvestDetailCloseListener(InvestDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();

    }
}
