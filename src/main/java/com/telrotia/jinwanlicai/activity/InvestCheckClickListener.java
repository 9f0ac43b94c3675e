/*
 * Handles the confirm click on the investment screen. Clicks are ignored until the mark data has
 * loaded and while TimeGuard reports a rapid repeat. Otherwise the activity's onConfirmClick runs.
 */
package com.telrotia.jinwanlicai.activity;

import android.view.View;

import com.telrotia.jinwanlicai.util.TimeGuard;

class InvestCheckClickListener implements View.OnClickListener {

    final ConfirmInvestmentActivity activity;

    InvestCheckClickListener(ConfirmInvestmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!activity.dataLoaded) {
            return;
        }
        if (TimeGuard.isRapidCall()) {
            return;
        }
        activity.onConfirmClick();
    }

}
