package com.telrotia.jinwanlicai.Lock;

import okhttp3.Call;

import com.telrotia.jinwanlicai.okhttp.callback.StringCallback;

/**
 * Success and failure end the same way. Any showing loading dialog is hidden and dropped, then
 * message 0 goes to the lock view's handler.
 */
class DismissLoadingCallback extends StringCallback {

	final GestureLockViewGroup lockView;

	DismissLoadingCallback(GestureLockViewGroup gestureLockViewGroup) {
		this.lockView = gestureLockViewGroup;
	}

	@Override
	public void onResponse(Object response, int id) {
		handleResponse((String) response, id);
	}

	@Override
	public void onError(Call call, Exception e, int id) {
		if (this.lockView.loadingDialog != null && this.lockView.loadingDialog.isShowing()) {
			this.lockView.loadingDialog.stopLoading();
			// Nulled so later checks see no dialog and do not dismiss it twice.
			this.lockView.loadingDialog = null;
		}
		this.lockView.handler.sendEmptyMessage(0);
	}

	public void handleResponse(String response, int id) {
		if (this.lockView.loadingDialog != null && this.lockView.loadingDialog.isShowing()) {
			this.lockView.loadingDialog.stopLoading();
			this.lockView.loadingDialog = null;
		}
		this.lockView.handler.sendEmptyMessage(0);
	}
}
