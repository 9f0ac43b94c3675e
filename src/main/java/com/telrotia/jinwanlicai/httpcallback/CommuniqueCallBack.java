/*
 * Reads the response body once as a string and maps the JSON into a CommuniqueBean. Concrete
 * subclasses handle the parsed result and any failure.
 */
package com.telrotia.jinwanlicai.httpcallback;

import okhttp3.Response;

import com.telrotia.jinwanlicai.bean.CommuniqueBean;
import com.telrotia.jinwanlicai.okhttp.callback.Callback;
import com.telrotia.jinwanlicai.util.JsonUtil;

public abstract class CommuniqueCallBack extends Callback<CommuniqueBean> {
    @Override
    public CommuniqueBean parseNetworkResponse(Response response, int id) throws Exception {
        return JsonUtil.fromJson(response.body().string(), CommuniqueBean.class);
    }
}
