/*
 * Opens ForgetSafePassActivity with the saved UserId as the "currentPhoneNo" extra, falling back
 * to the empty default when none is saved. PayDetailActivity stays open underneath.
 */
package com.telrotia.jinwanlicai.activity;

import android.content.Intent;
import android.view.View;

class PayDetailForgetSafePassClickListener implements View.OnClickListener {
    final PayDetailActivity activity;

    PayDetailForgetSafePassClickListener(PayDetailActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        String userId = this.activity.getSharedPreferences("UserId", 0).getString("UserId", "");
        Intent i = new Intent();
        i.setClass(this.activity, ForgetSafePassActivity.class);
        i.putExtra("currentPhoneNo", userId);
        this.activity.startActivity(i);
    }
}
