/*
 * Reads the response body once as a string and deserializes its JSON into a SecondBean. Subclasses
 * handle the result.
 */
package com.telrotia.jinwanlicai.httpcallback;

import okhttp3.Response;

import com.telrotia.jinwanlicai.bean.SecondBean;
import com.telrotia.jinwanlicai.okhttp.callback.Callback;
import com.telrotia.jinwanlicai.util.JsonUtil;

public abstract class SecondCallBack extends Callback<SecondBean> {
    @Override
    public SecondBean parseNetworkResponse(Response response, int id) throws Exception {
        return JsonUtil.fromJson(response.body().string(), SecondBean.class);
    }
}
