/*
 * On click, reads the saved UserId preference, passes it as the "phone" extra to
 * ForgetLoginPassActivity, starts that screen and finishes the password-change screen so back does
 * not return to it.
 */
package com.telrotia.jinwanlicai.activity;

import android.content.Intent;
import android.view.View;

class ForgetLoginPassClickListener implements View.OnClickListener {
    final ModifyLoginPassActivity activity;

    ForgetLoginPassClickListener(ModifyLoginPassActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        Intent intent = new Intent();
        this.activity.getSharedPreferences("UserId", 0).getString("UserId", null);
        // The default is null, so with no saved UserId the "phone" extra is null.
        intent.putExtra("phone", this.activity.getSharedPreferences("UserId", 0).getString("UserId", null));
        intent.setClass(this.activity, ForgetLoginPassActivity.class);
        this.activity.startActivity(intent);
        this.activity.finish();
    }
}
