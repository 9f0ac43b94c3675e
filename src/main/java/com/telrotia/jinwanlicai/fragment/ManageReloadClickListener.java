/*
 * Reload button that asks ManageFragment to request the list again.
 */
package com.telrotia.jinwanlicai.fragment;

import android.view.View;

/**
 * 重新加载点击监听器
 */
class ManageReloadClickListener implements View.OnClickListener {

    private final ManageFragment fragment;

    ManageReloadClickListener(ManageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // dataReady gates taps: it is cleared here, so repeated taps do nothing until a callback
        // sets it back.
        if (fragment.dataReady) {
            fragment.requestManageList();
            fragment.dataReady = false;
        }
    }
}
