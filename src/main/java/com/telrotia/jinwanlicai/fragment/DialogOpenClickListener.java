/*
 * Shows the online-service popup at the bottom of the screen, creating it on the first click and
 * storing it on the fragment so later clicks reuse the same popup.
 */
package com.telrotia.jinwanlicai.fragment;

import android.view.View;

import com.telrotia.jinwanlicai.view.OnlineServicePopup;

class DialogOpenClickListener implements View.OnClickListener {
    final MineFragment fragment;

    DialogOpenClickListener(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.onlineServicePopup == null)
            fragment.onlineServicePopup = new OnlineServicePopup(fragment.getActivity());
        fragment.onlineServicePopup.showAtBottom();
    }
}
