/*
 * Finishes RechargeActivity on click, returning to the screen below it on the back stack.
 */
package com.telrotia.jinwanlicai.activity;

import android.view.View;

class FinishClickListener implements View.OnClickListener{

    final RechargeActivity activity;

    FinishClickListener(RechargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
