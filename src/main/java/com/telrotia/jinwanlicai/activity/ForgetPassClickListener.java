/*
 * Opens ForgetSafePassActivity with the user's phone as the currentPhoneNo extra. UserInfoCallback
 * attaches this listener only after a user reply with rcd R0001 has set activity.user.
 */
package com.telrotia.jinwanlicai.activity;

import android.content.Intent;
import android.view.View;

class ForgetPassClickListener implements View.OnClickListener {

    final UserInfoCallback parent;

    ForgetPassClickListener(UserInfoCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(parent.activity, ForgetSafePassActivity.class);
        intent.putExtra("currentPhoneNo", parent.activity.user.getPhone());
        parent.activity.startActivity(intent);
    }

}
