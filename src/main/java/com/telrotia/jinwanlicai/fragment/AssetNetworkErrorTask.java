/*
 * Runs on the UI thread after an asset request fails: it dismisses and clears the fragment's
 * loading dialog if it is showing, then shows a short "连接网络失败" toast through SafeToast.
 */
package com.telrotia.jinwanlicai.fragment;

import android.widget.Toast;

import com.telrotia.jinwanlicai.util.SafeToast;

class AssetNetworkErrorTask implements Runnable {
  final AssetDataCallback callback;

  AssetNetworkErrorTask(AssetDataCallback callback) {
    this.callback = callback;
  }

  @Override
  public void run() {
    if (callback.fragment.loadingDialog != null && callback.fragment.loadingDialog.isShowing()) {
      callback.fragment.loadingDialog.dismiss();
      callback.fragment.loadingDialog = null;
    }
    SafeToast.makeText(callback.fragment.getActivity(), "连接网络失败", Toast.LENGTH_SHORT).show2();
  }
}
