/*
 * Parses the feedback submission response into a RegUserBean and hands it to
 * FeedBackResultRunnable. Failures go to FeedBackErrorRunnable. Both runnables are posted with
 * runOnUiThread.
 */
package com.telrotia.jinwanlicai.activity;

import android.util.Log;

import com.google.gson.Gson;
import com.telrotia.jinwanlicai.bean.RegUserBean;
import com.telrotia.jinwanlicai.okhttp.callback.StringCallback;

import okhttp3.Call;

class FeedBackCallback extends StringCallback {
	final FeedBackActivity activity;

	FeedBackCallback(FeedBackActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(Object response, int id) {
		handleFeedBackResult((String) response, id);
	}

	@Override
	public void onError(Call call, final Exception e, int id) {
		activity.runOnUiThread(new FeedBackErrorRunnable(this, e));
	}

	public void handleFeedBackResult(final String body, int id) {
		String result = body.toString();
		Log.i("意见反馈", result);
		final RegUserBean bean = new Gson().fromJson(result,
				RegUserBean.class);
		// Posting to the UI thread keeps the toast and finish() in the runnable on the main
		// thread, whichever thread delivers the response.
		activity.runOnUiThread(new FeedBackResultRunnable(this, bean));
	}
}
