/*
 * Closes the investment result screen when its close view is clicked, calling finish() without
 * setting a result.
 */
package com.telrotia.jinwanlicai.activity;

import android.view.View;

class InvestResultCloseListener implements View.OnClickListener {

    final InvestResultActivity activity;

    InvestResultCloseListener(InvestResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        InvestResultActivity investResultActivity = this.activity;
        investResultActivity.finish();
    }
}
