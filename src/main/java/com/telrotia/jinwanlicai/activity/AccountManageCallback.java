/*
 * Parses each server reply into a BaseBean and shows on the owning activity's address label
 * whether an address has been filled in. Request errors are ignored, so the label keeps whatever
 * text it already had.
 */
package com.telrotia.jinwanlicai.activity;

import com.telrotia.jinwanlicai.bean.BaseBean;
import com.telrotia.jinwanlicai.okhttp.callback.StringCallback;
import com.telrotia.jinwanlicai.util.JsonUtil;

class AccountManageCallback extends StringCallback {

    private final AccountManageActivity activity;

    AccountManageCallback(AccountManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response, int id) {
        String s = (String) response;
        handleResponse(s, id);
    }

    @Override
    public void onError(okhttp3.Call call, Exception e, int id) {

    }

    public void handleResponse(String s, int i) {
        BaseBean baseBean = JsonUtil.fromJson(s, BaseBean.class);
        // Only the codes R0001 and R0003 change the label; any other code leaves it as it is.
        if (baseBean.getRcd().equals("R0001")) {
            activity.addressTextView.setText("已填写");
        } else if (baseBean.getRcd().equals("R0003")) {
            activity.addressTextView.setText("未填写");
        }
    }

}
