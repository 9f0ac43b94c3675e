/*
 * Receives the create-order response for PayDetailActivity. On the R0001 code it stores the
 * returned order number on the activity, shows it, and then asks the activity to request payment
 * for that order. Request errors are only logged under the tag hsl.
 */
package com.telrotia.jinwanlicai.activity;

import android.util.Log;

import com.telrotia.jinwanlicai.bean.RbOrderBean;
import com.telrotia.jinwanlicai.okhttp.callback.StringCallback;
import com.telrotia.jinwanlicai.util.JsonUtil;

import okhttp3.Call;

/**
 * PayDetailActivity的回调
 */
class PayDetailOrderCallback extends StringCallback {
	
	final PayDetailActivity activity;
	
	PayDetailOrderCallback(PayDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onResponse(Object response, int id) {
		handleOrderResponse((String) response, id);
	}
	
	@Override
	public void onError(Call call, Exception e, int id) {
		Log.d("hsl", "onError:-----> " + e.toString());
	}
	
	public void handleOrderResponse(String response, int id) {
		
		RbOrderBean rbOrderBean = JsonUtil.fromJson(response, RbOrderBean.class);
		
		// A null parse result or any other rcd leaves the screen unchanged and starts no payment.
		if (rbOrderBean != null && rbOrderBean.getRcd().equals("R0001")) {
			// The field is set before requestPayOrder runs.
			activity.orderNumber = rbOrderBean.getOrder_no();
			activity.orderNumberView.setText(activity.orderNumber);
			activity.requestPayOrder();
		}
	}
}
