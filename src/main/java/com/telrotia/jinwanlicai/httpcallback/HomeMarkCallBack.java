/*
 * Parses the response body string as JSON into a HomeMarkBean. Subclasses decide what to do with
 * the result or a failure.
 */
package com.telrotia.jinwanlicai.httpcallback;

import okhttp3.Response;

import com.telrotia.jinwanlicai.bean.HomeMarkBean;
import com.telrotia.jinwanlicai.okhttp.callback.Callback;
import com.telrotia.jinwanlicai.util.JsonUtil;

public abstract class HomeMarkCallBack extends Callback<HomeMarkBean> {
    @Override
    public HomeMarkBean parseNetworkResponse(Response response, int id) throws Exception {
        return JsonUtil.fromJson(response.body().string(), HomeMarkBean.class);
    }
}
