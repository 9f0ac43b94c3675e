/*
 * Stores the parsed PersonBankBean on ConfirmInvestmentActivityTwo and calls updateBankCard so the
 * screen reflects it. The bean is stored whatever its rcd. Network errors or a reply that yields
 * no bean leave the previous personBank in place.
 */
package com.telrotia.jinwanlicai.activity;

import com.telrotia.jinwanlicai.bean.PersonBankBean;
import com.telrotia.jinwanlicai.okhttp.callback.StringCallback;
import com.telrotia.jinwanlicai.util.JsonUtil;

class PersonBankCallback extends StringCallback {

    final ConfirmInvestmentActivityTwo activity;

    PersonBankCallback(ConfirmInvestmentActivityTwo activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response, int id) {
        handleResponse((String) response, id);
    }

    @Override
    public void onError(okhttp3.Call call, Exception e, int id) {

    }

    public void handleResponse(String response, int id) {
        PersonBankBean bean = JsonUtil.fromJson(response, PersonBankBean.class);
        if (bean != null) {
            activity.personBank = bean;
            activity.updateBankCard();
        }
    }

}
