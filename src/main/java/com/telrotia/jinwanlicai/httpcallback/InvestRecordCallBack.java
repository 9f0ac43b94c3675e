/*
 * Reads the response body as a single string and maps the JSON into an InvestmentRecordBean.
 * Concrete subclasses implement the callbacks that receive it or any error.
 */
package com.telrotia.jinwanlicai.httpcallback;

import okhttp3.Response;

import com.telrotia.jinwanlicai.bean.InvestmentRecordBean;
import com.telrotia.jinwanlicai.okhttp.callback.Callback;
import com.telrotia.jinwanlicai.util.JsonUtil;

public abstract class InvestRecordCallBack extends Callback<InvestmentRecordBean> {
    @Override
    public InvestmentRecordBean parseNetworkResponse(Response response, int id) throws Exception {
        return JsonUtil.fromJson(response.body().string(), InvestmentRecordBean.class);
    }
}
