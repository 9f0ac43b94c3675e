/*
 * Parses the mark details for ConfirmInvestmentActivityTwo. Only a reply with rcd R0001 leads to
 * showInvestInfo being called with the stored flag.
 */
package com.telrotia.jinwanlicai.activity;

import com.telrotia.jinwanlicai.bean.InvestMarkBean;
import com.telrotia.jinwanlicai.okhttp.callback.StringCallback;
import com.telrotia.jinwanlicai.util.JsonUtil;

/**
 * Same as MarkInfoCallback, but for the second confirm screen. flag is passed to showInvestInfo.
 */
class MarkInfoTwoCallback extends StringCallback {

    final ConfirmInvestmentActivityTwo activity;
    final int flag;

    MarkInfoTwoCallback(ConfirmInvestmentActivityTwo activity, int flag) {
        this.activity = activity;
        this.flag = flag;
    }

    @Override
    public void onResponse(Object response, int id) {
        handleResponse((String) response, id);
    }

    /**
     * Network errors are ignored, leaving the previous investMark in place.
     */
    @Override
    public void onError(okhttp3.Call call, Exception e, int id) {

    }

    public void handleResponse(String response, int id) {
        // investMark is replaced before the code check, so a parsed non-R0001 reply still becomes
        // the mark. The null check covers a parse that yields no bean.
        activity.investMark = JsonUtil.fromJson(response, InvestMarkBean.class);

        if (activity.investMark != null && activity.investMark.getRcd().equals("R0001")) {
            activity.showInvestInfo(flag);
        }

    }
}
