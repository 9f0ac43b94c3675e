/*
 * Click handler for the relogin button of the dialog built when the user-info reply reports E0001.
 * It opens LoginActivity and then dismisses the dialog, the reverse of the order the password-set
 * listeners use.
 */
package com.telrotia.jinwanlicai.fragment;

import android.content.Intent;
import android.view.View;

import com.telrotia.jinwanlicai.activity.LoginActivity;
import com.telrotia.jinwanlicai.view.CancelMessageDialog;

class ReloginClickListener implements View.OnClickListener {
    final UserInfoCallback parent;
    final CancelMessageDialog dialog;

    ReloginClickListener(UserInfoCallback parent, CancelMessageDialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        Intent intentLogin = new Intent(parent.fragment.getActivity(), LoginActivity.class);
        parent.fragment.getActivity().startActivity(intentLogin);
        dialog.dismiss();
    }
}
