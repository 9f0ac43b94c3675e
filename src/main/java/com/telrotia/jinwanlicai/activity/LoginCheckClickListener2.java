/*
 * On click, passes the user-existence check endpoint and the typed phone text to the login
 * screen's login method. The phone text is not checked here.
 */
package com.telrotia.jinwanlicai.activity;

import android.view.View;

class LoginCheckClickListener2 implements View.OnClickListener {

    final LoginActivity activity;

    LoginCheckClickListener2(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.login("https://reg.lending-platform.example/user/v1/exist.do", this.activity.phoneEdit.getText().toString());

    }
}
