/*
 * Handles the order-creation reply for ConfirmInvestmentActivityTwo. An R0001 reply opens
 * PayDetailActivity with the same extras as the first confirm screen, with two differences.
 * Expected earnings are the displayed figure plus the activity's expectedIncome, and hbCount
 * depends on hasResult. Other codes show rmg, and network errors show a fixed message, both as
 * long centred toasts.
 */
package com.telrotia.jinwanlicai.activity;

import android.content.Intent;
import android.util.Log;
import android.view.Gravity;
import android.widget.Toast;

import com.telrotia.jinwanlicai.bean.RbOrderBean;
import com.telrotia.jinwanlicai.okhttp.callback.StringCallback;
import com.telrotia.jinwanlicai.util.JsonUtil;

class PayOrderTwoCallback extends StringCallback {

    final ConfirmInvestmentActivityTwo activity;
    final String input;

    PayOrderTwoCallback(ConfirmInvestmentActivityTwo activity, String input) {
        this.activity = activity;
        this.input = input;
    }

    @Override
    public void onResponse(Object response, int id) {
        handleResponse((String) response, id);
    }

    @Override
    public void onError(okhttp3.Call call, Exception e, int id) {
        // Errors are logged and the user is told the request failed.
        Log.d("dev", "onError:-----> " + e.toString());
        Toast toast = Toast.makeText(activity, "连接网络失败", Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    public void handleResponse(String response, int id) {
        RbOrderBean rechargeBean = JsonUtil.fromJson(response, RbOrderBean.class);
        if (rechargeBean != null) {
            if (rechargeBean.getRcd().equals("R0001")) {
                Intent intent = new Intent(activity, PayDetailActivity.class);
                intent.putExtra("markId", "" + activity.projectId);
                intent.putExtra("markName", activity.investMark.getBorrowName());
                intent.putExtra("input", input);
                // The displayed earnings text must parse as a float; e.g. "60.00" plus an
                // expectedIncome of 5.5 sends "65.5".
                intent.putExtra("expected", "" + (Float.parseFloat(activity.expectedEarningText.getText().toString()) + activity.expectedIncome));
                intent.putExtra("pay", activity.bankPayText.getText().toString());
                // hbCount is sent only when hasResult is set, while hbID is sent regardless.
                if (activity.hasResult) {
                    intent.putExtra("hbCount", activity.hbCount);
                }
                intent.putExtra("hbID", activity.hbIds);
                intent.putExtra("accountMoney", activity.investMark.getAbleMoney());
                intent.putExtra("order_number", rechargeBean.getOrder_no());
                activity.startActivity(intent);
            } else if (null != rechargeBean.getRmg()) {
                Toast toast = Toast.makeText(activity, rechargeBean.getRmg(), Toast.LENGTH_LONG);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }
        }
    }

}
