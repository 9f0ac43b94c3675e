/*
 * Opens ForgetSafePassActivity from the quick-pay screen, passing the stored user id along as the
 * phone number extra.
 */
package com.telrotia.jinwanlicai.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

class ForgetPassClickListener3 implements View.OnClickListener{

    final QuicklyPayActivity activity;

    ForgetPassClickListener3(QuicklyPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        SharedPreferences pref =
                activity.getSharedPreferences("UserId", Context.MODE_PRIVATE);
        // Reads key UserId from the private UserId preferences; with nothing saved, the default
        // empty string is passed on as currentPhoneNo.
        String currentPhoneNo = pref.getString("UserId", "");
        Intent intent = new Intent();
        intent.setClass(activity, ForgetSafePassActivity.class);
        intent.putExtra("currentPhoneNo", currentPhoneNo);
        activity.startActivity(intent);
    }
}
