/*
 * Parses the mark details for ConfirmInvestmentActivity. The activity is redrawn through
 * refreshInvestInfo only when the reply has rcd R0001.
 */
package com.telrotia.jinwanlicai.activity;

import com.telrotia.jinwanlicai.bean.InvestMarkBean;
import com.telrotia.jinwanlicai.okhttp.callback.StringCallback;
import com.telrotia.jinwanlicai.util.JsonUtil;

/**
 * Loads the mark shown on the confirm screen. position is passed unchanged to refreshInvestInfo.
 */
class MarkInfoCallback extends StringCallback {

    final ConfirmInvestmentActivity activity;
    final int position;

    MarkInfoCallback(ConfirmInvestmentActivity activity, int position) {
        this.activity = activity;
        this.position = position;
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
        // the activity's mark. The null check covers a parse that yields no bean.
        activity.investMark = JsonUtil.fromJson(response, InvestMarkBean.class);
        if (activity.investMark != null && activity.investMark.getRcd().equals("R0001")) {

            activity.refreshInvestInfo(position);
        }

    }
}
