/*
 * Click handler that asks the DownloadManager singleton to check the version endpoint for the
 * fragment's activity, passing 1 and null as its last two arguments.
 */
package com.telrotia.jinwanlicai.fragment;

import android.view.View;

import com.telrotia.jinwanlicai.util.DownloadManager;

class VersionCheckClickListener implements View.OnClickListener {
    final MineFragment fragment;

    VersionCheckClickListener(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        DownloadManager.getInstance().checkVersion(fragment.getActivity(), "https://api.finance-app.example/rest/version", 1, null);
    }
}
