/*
 * Click handler for the set-password prompt. It dismisses the dialog first, then opens
 * SafePassWordActivity from the home fragment, taking its context from getActivity() where the
 * other home listeners use the fragment's activity field.
 */
package com.telrotia.jinwanlicai.fragment;

import android.content.Intent;
import android.view.View;

import com.telrotia.jinwanlicai.activity.SafePassWordActivity;
import com.telrotia.jinwanlicai.view.CancelMessageDialog;

class PasswordPromptClickListener implements View.OnClickListener {
    final HomeFragment fragment;
    final CancelMessageDialog dialog;

    PasswordPromptClickListener(HomeFragment value, CancelMessageDialog cancelMessageDialog) {
        this.fragment = value;
        this.dialog = cancelMessageDialog;
    }

    @Override

    public void onClick(View v) {
        dialog.dismiss();
        Intent intent = new Intent(fragment.getActivity(), SafePassWordActivity.class);
        fragment. startActivity(intent);
    }
}
