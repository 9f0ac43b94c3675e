/*
 * Opens ManageDetailActivity with the activity's vipBorrowId as the id extra. It then finishes the
 * investment result screen, so Back does not return there.
 */
package com.telrotia.jinwanlicai.activity;

import android.content.Intent;
import android.view.View;

class InvestResultDetailClickListener implements View.OnClickListener {

    final InvestResultActivity activity;

    InvestResultDetailClickListener(InvestResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this.activity, ManageDetailActivity.class);
        intent.putExtra("id", this.activity.vipBorrowId);
        this.activity.startActivity(intent);
        this.activity.finish();

    }
}
