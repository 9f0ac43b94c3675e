/*
 * Closes the loading dialog whether the request succeeds or fails. On success it parses the body
 * into an EventDetailBean, shows its title and hands its content field to webView.loadUrl. On
 * failure it shows a retry toast.
 */
package com.telrotia.jinwanlicai.activity;

import android.util.Log;
import android.widget.Toast;

import com.telrotia.jinwanlicai.bean.EventDetailBean;
import com.telrotia.jinwanlicai.okhttp.callback.StringCallback;
import com.telrotia.jinwanlicai.util.JsonUtil;
import com.telrotia.jinwanlicai.util.SafeToast;
import com.telrotia.jinwanlicai.view.LoadingDialog2;

import okhttp3.Call;

class EventDetailCallback extends StringCallback {
	final EventDetailActivity activity;
	final LoadingDialog2 dialog;

	EventDetailCallback(EventDetailActivity activity, LoadingDialog2 dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onResponse(Object response, int id) {
		handleEventResult((String) response, id);
	}

	@Override
	public void onError(Call call, Exception e, int id) {
		if (dialog.isShowing()) {
			dialog.stopLoading();
		}
		SafeToast.makeText(activity, "网络请求错误，请重试", Toast.LENGTH_SHORT).show2();
	}

	public void handleEventResult(String body, int id) {
		// The dialog is stopped before the empty-body check, so it also closes for an empty
		// response.
		if (dialog.isShowing()) {
			dialog.stopLoading();
		}
		Log.d("EventDetail", "onResponse:------ " + body);
		if (body != null && !body.equals("")) {
			EventDetailBean data = JsonUtil.fromJson(body, EventDetailBean.class);
			EventDetailBean.ActivityBean bean = data.getActivity();
			activity.titleText.setText(bean.getTitle());
			// Content is loaded as a URL, not as inline HTML.
			activity.webView.loadUrl(bean.getContent());
		}
	}
}
