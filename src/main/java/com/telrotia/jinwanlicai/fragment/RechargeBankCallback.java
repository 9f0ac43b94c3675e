/*
 * Handles the personal bank-card reply for recharge. The JSON is parsed with JsonUtil into a
 * PersonBankBean, and when the result is not null, RechargeActivity is opened with the bean and
 * the available balance.
 */
package com.telrotia.jinwanlicai.fragment;

import android.content.Intent;

import com.telrotia.jinwanlicai.activity.RechargeActivity;
import com.telrotia.jinwanlicai.bean.PersonBankBean;
import com.telrotia.jinwanlicai.okhttp.callback.StringCallback;
import com.telrotia.jinwanlicai.util.JsonUtil;

class RechargeBankCallback extends StringCallback {
    final MineFragment fragment;

    RechargeBankCallback(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object response, int id) {
        handleBankInfo((String) response, id);
    }

    @Override
    public void onError(okhttp3.Call call, Exception e, int id) {
    }

    public void handleBankInfo(String response, int id) {
        PersonBankBean bankBean = JsonUtil.fromJson(response, PersonBankBean.class);
        // A null bean skips navigation without any message.
        if (bankBean != null) {
            Intent chargeIntent = new Intent(fragment.getActivity(), RechargeActivity.class);
            // Relies on contentUser from an earlier user-info response. The balance is passed as a
            // string.
            chargeIntent.putExtra("totalIncome", fragment.contentUser.getAbleMoney() + "");
            chargeIntent.putExtra("bank_bean", bankBean);
            fragment.startActivity(chargeIntent);
        }
    }
}
