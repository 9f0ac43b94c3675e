/*
 * Click handler for MineFragment's login button; it opens LoginActivity, started through the
 * fragment with the fragment's activity as context.
 */
package com.telrotia.jinwanlicai.fragment;

import android.content.Intent;
import android.view.View;

import com.telrotia.jinwanlicai.activity.LoginActivity;

class LoginClickListener implements View.OnClickListener {
    final MineFragment fragment;

    LoginClickListener(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent loginActivity = new Intent(fragment.getActivity(), LoginActivity.class);
        fragment.startActivity(loginActivity);
    }
}
