/*
 * Opens InvestRecordActivity with the activity's userId passed as the userId extra. It then
 * finishes the investment result screen, so it leaves the back stack.
 */
package com.telrotia.jinwanlicai.activity;

import android.content.Intent;
import android.view.View;

class InvestResultRecordClickListener implements View.OnClickListener {

    final InvestResultActivity activity;

    InvestResultRecordClickListener(InvestResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(this.activity, InvestRecordActivity.class);
        intent.putExtra("userId", this.activity.userId);
        this.activity.startActivity(intent);
        this.activity.finish();
    }
}
