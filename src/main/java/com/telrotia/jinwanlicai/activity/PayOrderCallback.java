/*
 * Handles the order-creation reply for ConfirmInvestmentActivity. A parsed RbOrderBean with R0001
 * opens PayDetailActivity with the mark, amount, earnings, pay text, chosen hb data, available
 * money and the returned order number. Any other code shows rmg as a long toast when present.
 * input is the amount given to the constructor, not re-read from the field.
 */
package com.telrotia.jinwanlicai.activity;

import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.telrotia.jinwanlicai.bean.RbOrderBean;
import com.telrotia.jinwanlicai.okhttp.callback.StringCallback;
import com.telrotia.jinwanlicai.util.JsonUtil;
import com.telrotia.jinwanlicai.util.SafeToast;

class PayOrderCallback extends StringCallback {

    final ConfirmInvestmentActivity activity;
    final String input;

    PayOrderCallback(ConfirmInvestmentActivity activity, String input) {
        this.activity = activity;
        this.input = input;
    }

    @Override
    public void onResponse(Object response, int id) {
        handleResponse((String) response, id);
    }

    @Override
    public void onError(okhttp3.Call call, Exception e, int id) {
        // Errors are only logged; nothing is shown to the user.
        Log.d("dev", "onError:-----> " + e.toString());
    }

    public void handleResponse(String response, int id) {
        RbOrderBean bean = JsonUtil.fromJson(response, RbOrderBean.class);
        if (bean != null) {
            if (bean.getRcd().equals("R0001")) {
                Intent intent = new Intent(activity, PayDetailActivity.class);
                // Concatenating projectId with an empty string makes markId a String extra.
                intent.putExtra("markId", "" + activity.projectId);
                intent.putExtra("markName", activity.investMark.getBorrowName());
                intent.putExtra("input", input);
                intent.putExtra("expected", activity.expectedEarningText.getText().toString());
                intent.putExtra("pay", activity.bankPayText.getText().toString());
                // hbCount is sent only while hbSelected is true, whereas hbID is always sent and
                // may be empty after the amount watcher cleared it.
                if (activity.hbSelected) {
                    intent.putExtra("hbCount", activity.hbCount);
                }
                intent.putExtra("hbID", activity.hbIds);
                intent.putExtra("accountMoney", activity.investMark.getAbleMoney());
                intent.putExtra("order_number", bean.getOrder_no());
                activity.startActivity(intent);
            } else if (null != bean.getRmg()) {
                SafeToast.makeText(activity, bean.getRmg(), Toast.LENGTH_LONG).show2();
            }
        }
    }

}
