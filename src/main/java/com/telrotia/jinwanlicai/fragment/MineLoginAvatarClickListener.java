/*
 * Click handler on a MineFragment view that opens LoginActivity from the fragment's activity.
 */
package com.telrotia.jinwanlicai.fragment;

import android.content.Intent;
import android.view.View;

import com.telrotia.jinwanlicai.activity.LoginActivity;

class MineLoginAvatarClickListener implements View.OnClickListener {

    private final MineFragment fragment;

    MineLoginAvatarClickListener(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // No extras are added, so LoginActivity starts with a plain intent.
        Intent intent = new Intent(fragment.getActivity(), LoginActivity.class);
        fragment.startActivity(intent);
    }
}
