/*
 * Handles the order-creation answer on QuicklyPayActivity: on result code R0001 the order number
 * is stored and shown, and requestPayOrder continues the payment.
 */
package com.telrotia.jinwanlicai.activity;

import com.telrotia.jinwanlicai.bean.RbOrderBean;
import com.telrotia.jinwanlicai.okhttp.callback.StringCallback;
import com.telrotia.jinwanlicai.util.JsonUtil;

class OrderCallback extends StringCallback{

    final QuicklyPayActivity activity;

    OrderCallback(QuicklyPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response, int id) {
        onOrderResponse((String) response, id);
    }

    /**
     * A network error produces no message here and stops the flow at this step.
     */
    @Override
    public void onError(okhttp3.Call call, Exception e, int id) {

    }

    public void onOrderResponse(String response, int id) {
        RbOrderBean bean = JsonUtil.fromJson(response, RbOrderBean.class);

        // A null bean or any other result code also ends the flow without a message.
        if (bean != null) {
            if (bean.getRcd().equals("R0001")) {
                activity.orderNumber = bean.getOrder_no();
                activity.orderNumberView.setText(activity.orderNumber);
                activity.requestPayOrder();
            }
        }
    }
}
