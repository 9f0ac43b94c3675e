/*
 * Opens RechargeRecordActivity from the recharge screen with a plain intent that carries no
 * extras.
 */
package com.telrotia.jinwanlicai.activity;

import android.content.Intent;
import android.view.View;

class RechargeRecordClickListener implements View.OnClickListener{

    final RechargeActivity activity;

    RechargeRecordClickListener(RechargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, RechargeRecordActivity.class);
        activity.startActivity(intent);
    }
}
