/*
 * Runs on the main thread after a failed hongbao list request. It undoes the loading and paging
 * state for that request kind and then shows a short toast.
 */
package com.telrotia.jinwanlicai.fragment;

import android.widget.Toast;

import com.telrotia.jinwanlicai.util.SafeToast;

class HongbaoErrorRunnable implements Runnable {

	final HongbaoListCallback callback;

	HongbaoErrorRunnable(HongbaoListCallback f) {
		this.callback = f;
	}

	@Override
	public void run() {
		if(this.callback.hongBaoDetailFragment.loadingDialog != null && this.callback.hongBaoDetailFragment.loadingDialog.isShowing()) {
			this.callback.hongBaoDetailFragment.loadingDialog.stopLoading();
			// The dialog is set to null so a later handler finds no dialog left to stop.
			this.callback.hongBaoDetailFragment.loadingDialog = null;
		}

		if(this.callback.isRefresh) {
			if(this.callback.hongBaoDetailFragment.swipeLayout.isShown()) {
				this.callback.hongBaoDetailFragment.swipeLayout.setRefreshing(false);
			}
		} else {
			// Only a failed load-more lowers pageNumber, for example from 3 to 2. A failed refresh
			// leaves it unchanged.
			this.callback.hongBaoDetailFragment.pageNumber--;
			this.callback.hongBaoDetailFragment.listView.onLoadComplete();
		}

		SafeToast.makeText(this.callback.hongBaoDetailFragment.activity, "连接网络失败", Toast.LENGTH_SHORT).show2();
	}
}
