/*
 * Runs on the UI thread after a HongbaoDetailCallback request fails: it clears the loading dialog,
 * stops the spinner for a refresh or ends the list's loading state otherwise, and shows a network
 * failure toast.
 */
package com.telrotia.jinwanlicai.fragment;

import android.widget.Toast;

import com.telrotia.jinwanlicai.util.SafeToast;

class HongbaoDetailErrorTask implements Runnable {
  final HongbaoDetailCallback callback;

  HongbaoDetailErrorTask(HongbaoDetailCallback callback) {
    this.callback = callback;
  }

  @Override
  public void run() {
    if (callback.fragment.loadingDialog != null && callback.fragment.loadingDialog.isShowing()) {
      callback.fragment.loadingDialog.dismiss();
      callback.fragment.loadingDialog = null;
    }

    if (callback.refresh) {
      if (callback.fragment.refreshLayout.isShown()) {
        callback.fragment.refreshLayout.setRefreshing(false);
      }
    } else {
      // Takes back the page increment so the next load-more requests the same page.
      callback.fragment.pageNumber--;
      callback.fragment.listView.onLoadComplete();
    }

    SafeToast.makeText(callback.fragment.activity, "连接网络失败", Toast.LENGTH_SHORT).show2();
  }
}
