/*
 * Passes the prefecture data response string unchanged to PrefectureActivity.setManageData.
 * Request errors are ignored, so the screen keeps whatever data it already shows.
 */
package com.telrotia.jinwanlicai.activity;

import com.telrotia.jinwanlicai.okhttp.callback.StringCallback;

import okhttp3.Call;

class PrefectureDataCallback extends StringCallback {
	
	final PrefectureActivity activity;
	
	PrefectureDataCallback(PrefectureActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onResponse(Object response, int id) {
		handleResponse((String) response, id);
	}
	
	@Override
	public void onError(Call call, Exception e, int id) {
		
	}
	
	public void handleResponse(String response, int id) {
		activity.setManageData(response);
	}
}
