/*
 * Runs on the main thread with a parsed list response. It stops any loading dialog that is
 * showing. On result code "R0001" it posts HongbaoDataRunnable to apply the data. On any other
 * code it ends the refresh spinner or load-more footer and shows a short failure toast.
 */
package com.telrotia.jinwanlicai.fragment;

import android.os.Handler;
import android.widget.Toast;

import com.telrotia.jinwanlicai.bean.UserHongbaoBean;
import com.telrotia.jinwanlicai.util.SafeToast;

class HongbaoResponseRunnable implements Runnable {

	final UserHongbaoBean bean;
	final HongbaoListCallback callback;

	HongbaoResponseRunnable(HongbaoListCallback f, UserHongbaoBean bean) {
		this.callback = f;
		this.bean = bean;
	}

	@Override
	public void run() {
		if(this.callback.hongBaoDetailFragment.loadingDialog != null && this.callback.hongBaoDetailFragment.loadingDialog.isShowing()) {
			this.callback.hongBaoDetailFragment.loadingDialog.stopLoading();
			this.callback.hongBaoDetailFragment.loadingDialog = null;
		}

		// equals is called on getRcd(), so a null bean or a null result code throws here before
		// any list update.
		if(this.bean.getRcd().equals("R0001")) {
			(new Handler()).post(new HongbaoDataRunnable(this));
		} else {
			// The list stays as it is; the spinner or the load-more footer stops.
			if(this.callback.isRefresh) {
				// The isShown check skips setRefreshing when the swipe layout is not on screen.
				if(this.callback.hongBaoDetailFragment.swipeLayout.isShown()) {
					this.callback.hongBaoDetailFragment.swipeLayout.setRefreshing(false);
				}
			} else {
				this.callback.hongBaoDetailFragment.listView.onLoadComplete();
			}
			SafeToast.makeText(this.callback.hongBaoDetailFragment.activity, "获取数据失败", Toast.LENGTH_SHORT).show2();
		}
	}
}
