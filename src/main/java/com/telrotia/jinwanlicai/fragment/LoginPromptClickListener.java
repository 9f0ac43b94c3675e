/*
 * Click handler for the log-in prompt dialog. It starts LoginActivity from the home fragment, then
 * dismisses the dialog it was built with, so the prompt closes as the login screen opens.
 */
package com.telrotia.jinwanlicai.fragment;

import android.content.Intent;
import android.view.View;

import com.telrotia.jinwanlicai.activity.LoginActivity;
import com.telrotia.jinwanlicai.view.CancelMessageDialog;

class LoginPromptClickListener implements View.OnClickListener {
    final HomeFragment fragment;
    final CancelMessageDialog dialog;

    LoginPromptClickListener(HomeFragment value, CancelMessageDialog cancelMessageDialog) {
        this.fragment = value;
        this.dialog = cancelMessageDialog;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.activity, LoginActivity.class);
        fragment. startActivity(intent);
        dialog.dismiss();
    }
}
