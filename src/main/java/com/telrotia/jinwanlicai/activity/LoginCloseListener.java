/*
 * Closes the login screen when its close view is clicked, without setting any result.
 */
package com.telrotia.jinwanlicai.activity;

import android.view.View;

class LoginCloseListener implements View.OnClickListener {

    final LoginActivity activity;

    LoginCloseListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }

}
