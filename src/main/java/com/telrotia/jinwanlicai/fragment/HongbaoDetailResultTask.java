/*
 * Applies a parsed UserHongbaoBean on the UI thread: it clears the loading dialog, then on "R0001"
 * posts HongBaoUpdateTask; any other code stops the refresh spinner or the list's loading state
 * and shows a failure toast.
 */
package com.telrotia.jinwanlicai.fragment;

import android.os.Handler;
import android.widget.Toast;

import com.telrotia.jinwanlicai.bean.UserHongbaoBean;
import com.telrotia.jinwanlicai.util.SafeToast;

class HongbaoDetailResultTask implements Runnable {
  final HongbaoDetailCallback callback;
  final UserHongbaoBean bean;

  HongbaoDetailResultTask(HongbaoDetailCallback callback, UserHongbaoBean bean) {
    this.callback = callback;
    this.bean = bean;
  }

  @Override
  public void run() {
    if (callback.fragment.loadingDialog != null && callback.fragment.loadingDialog.isShowing()) {
      callback.fragment.loadingDialog.dismiss();
      callback.fragment.loadingDialog = null;
    }

    if (bean.getRcd().equals("R0001")) {
      // This Handler is created on the UI thread, so the update runs in a later pass of that
      // thread's loop, after this task returns.
      new Handler().post(new HongBaoUpdateTask(this));
    } else {
      // On failure the list stays as it is; the spinner or the load-more footer stops.
      if (callback.refresh) {
        if (callback.fragment.refreshLayout.isShown()) {
          callback.fragment.refreshLayout.setRefreshing(false);
        }
      } else {
        callback.fragment.listView.onLoadComplete();
      }
      SafeToast.makeText(callback.fragment.activity, "获取数据失败", Toast.LENGTH_SHORT).show2();
    }
  }
}
