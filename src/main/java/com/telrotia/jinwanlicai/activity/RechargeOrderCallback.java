/*
 * Handles the recharge-order answer on RechargeActivity. The loading dialog is stopped on every
 * path. On R0001 it opens QuicklyPayActivity with the pay type given at construction, the bank id
 * and the new order number.
 */
package com.telrotia.jinwanlicai.activity;

import android.content.Intent;
import android.widget.Toast;

import com.telrotia.jinwanlicai.bean.RbOrderBean;
import com.telrotia.jinwanlicai.okhttp.callback.StringCallback;
import com.telrotia.jinwanlicai.util.JsonUtil;
import com.telrotia.jinwanlicai.util.SafeToast;

class RechargeOrderCallback extends StringCallback{

    final RechargeActivity activity;
    /**
     * The pay type chosen by the caller when the request was made, forwarded unchanged as the pay
     * extra.
     */
    final String payType;

    RechargeOrderCallback(RechargeActivity activity, String payType) {
        this.activity = activity;
        this.payType = payType;
    }

    @Override
    public void onResponse(Object response, int id) {
        onRechargeOrderResponse((String) response, id);
    }
    @Override
    public void onError(okhttp3.Call call, Exception e, int id) {
        activity.loadingDialog.stopLoading();
        SafeToast.makeText(activity, "连接网络失败", Toast.LENGTH_SHORT).show2();
    }

    public void onRechargeOrderResponse(String response, int id) {
        activity.loadingDialog.stopLoading();
        RbOrderBean bean = JsonUtil.fromJson(response, RbOrderBean.class);
        if (bean != null) {
            if (bean.getRcd().equals("R0001")) {
                Intent intent = new Intent(activity, QuicklyPayActivity.class);
                intent.putExtra("pay", payType);

                // Reads activity.bankBean, so bank info has to be loaded before this order is
                // requested.
                intent.putExtra("bank_id", activity.bankBean.getBankId());
                intent.putExtra("order_number", bean.getOrder_no());
                activity.startActivity(intent);
            } else {
                if (bean.getRmg() != null) {
                    SafeToast.makeText(activity, bean.getRmg(), Toast.LENGTH_SHORT).show2();
                }
            }
        }
    }
}
