/*
 * Network callback for one hongbao list request that remembers whether the request was a refresh.
 * onError hands control to HongbaoErrorRunnable. onResponse parses the JSON body into
 * UserHongbaoBean and hands it to HongbaoResponseRunnable. Both runnables go through
 * runOnUiThread, so the fragment's views are only touched on the main thread.
 */
package com.telrotia.jinwanlicai.fragment;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.telrotia.jinwanlicai.bean.UserHongbaoBean;
import com.telrotia.jinwanlicai.okhttp.callback.StringCallback;

class HongbaoListCallback extends StringCallback {

	final boolean isRefresh;
	final HongBaoDetailFragment hongBaoDetailFragment;

	HongbaoListCallback(HongBaoDetailFragment f, boolean refresh) {
		this.hongBaoDetailFragment = f;
		this.isRefresh = refresh;
	}

	@Override
	public void onError(okhttp3.Call call, Exception e, int id) {
		this.hongBaoDetailFragment.activity.runOnUiThread(new HongbaoErrorRunnable(this));
	}

	@Override
	public void onResponse(Object response, int id) {
		this.parseResponse((String) response, id);
	}

	public void parseResponse(String response, int id) {
		String result = response.toString();
		Log.i(this.hongBaoDetailFragment.title, result);
		// Parsing runs on the callback's thread. A malformed body makes fastjson throw here, and
		// then no runnable is posted.
		final UserHongbaoBean bean = JSON.parseObject(result, UserHongbaoBean.class);
		this.hongBaoDetailFragment.activity.runOnUiThread(new HongbaoResponseRunnable(this, bean));
	}
}
