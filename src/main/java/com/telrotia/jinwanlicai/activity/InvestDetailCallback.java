/*
 * Callback for the investment detail request. The response string is parsed by JsonUtil into an
 * InvestDetailBean, stored on the activity, and then bindDetail() is called, so the bean must be
 * assigned first. A failed request only shows a 连接网络失败 (network connection failed) toast and
 * leaves the previous bean in place.
 */
package com.telrotia.jinwanlicai.activity;

import com.telrotia.jinwanlicai.bean.InvestDetailBean;
import com.telrotia.jinwanlicai.okhttp.callback.StringCallback;
import com.telrotia.jinwanlicai.util.JsonUtil;

import android.widget.Toast;

import okhttp3.Call;

class InvestDetailCallback extends StringCallback {

    final InvestDetailActivity activity;

    InvestDetailCallback(InvestDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response, int id) {
        handleDetail((String) response, id);
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        Toast.makeText(this.activity, "连接网络失败", Toast.LENGTH_SHORT).show();
    }

    public void handleDetail(String jsonString, int i) {
        this.activity.bean = JsonUtil.fromJson(jsonString, InvestDetailBean.class);
        this.activity.bindDetail();

    }
}
