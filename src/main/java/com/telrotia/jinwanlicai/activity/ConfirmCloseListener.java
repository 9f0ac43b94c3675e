/*
 * Closes ConfirmInvestmentActivity by calling finish on click; it holds nothing but the activity
 * reference.
 */
package com.telrotia.jinwanlicai.activity;

import android.view.View;

class ConfirmCloseListener implements View.OnClickListener {

    final ConfirmInvestmentActivity activity;

    ConfirmCloseListener(ConfirmInvestmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }

}
