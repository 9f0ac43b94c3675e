/*
 * Closes ConfirmInvestmentActivityTwo by calling finish on click; it holds nothing but the
 * activity reference.
 */
package com.telrotia.jinwanlicai.activity;

import android.view.View;

class ConfirmTwoCloseListener implements View.OnClickListener {

    final ConfirmInvestmentActivityTwo activity;

    ConfirmTwoCloseListener(ConfirmInvestmentActivityTwo activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }

}
