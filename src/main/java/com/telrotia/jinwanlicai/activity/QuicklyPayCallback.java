/*
 * Handles the quick pay submission result for QuicklyPayActivity. The loading dialog is stopped
 * first on both success and failure. An R0001 reply makes the activity query the payment result,
 * and any other reply shows the server's rmg message as a short toast.
 */
package com.telrotia.jinwanlicai.activity;

import android.widget.Toast;

import com.telrotia.jinwanlicai.bean.BaseBean;
import com.telrotia.jinwanlicai.okhttp.callback.StringCallback;
import com.telrotia.jinwanlicai.util.JsonUtil;
import com.telrotia.jinwanlicai.util.SafeToast;
import com.telrotia.jinwanlicai.view.LoadingDialog2;

import okhttp3.Call;

/**
 * 快捷支付回调
 */
class QuicklyPayCallback extends StringCallback {
	
	final QuicklyPayActivity activity;
	final LoadingDialog2 dialog;
	
	QuicklyPayCallback(QuicklyPayActivity activity, LoadingDialog2 dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}
	
	@Override
	public void onResponse(Object response, int id) {
		handleResponse((String) response, id);
	}
	
	@Override
	public void onError(Call call, Exception e, int id) {
		// On failure the loading state is stopped and a short toast is shown; no retry follows.
		if (dialog.isShowing()) {
			dialog.stopLoading();
		}
		SafeToast.makeText(activity, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show2();
	}
	
	public void handleResponse(String response, int id) {
		// Loading stops before parsing, so it also ends for a reply that does not carry R0001.
		if (dialog.isShowing()) {
			dialog.stopLoading();
		}
		
		BaseBean baseBean = JsonUtil.fromJson(response, BaseBean.class);
		
		if (baseBean.getRcd().equals("R0001")) {
			// The payment outcome is fetched separately through queryPayResult rather than read
			// from this reply.
			activity.queryPayResult();
		} else {
			SafeToast.makeText(activity, baseBean.getRmg(), Toast.LENGTH_SHORT).show2();
		}
	}
}
