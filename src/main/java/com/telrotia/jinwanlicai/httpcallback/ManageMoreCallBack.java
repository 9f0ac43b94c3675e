/*
 * Deserializes the response body text into a ManageMoreBean through JsonUtil. Concrete subclasses
 * supply the handlers that receive the parsed bean.
 */
package com.telrotia.jinwanlicai.httpcallback;

import okhttp3.Response;

import com.telrotia.jinwanlicai.bean.ManageMoreBean;
import com.telrotia.jinwanlicai.okhttp.callback.Callback;
import com.telrotia.jinwanlicai.util.JsonUtil;

public abstract class ManageMoreCallBack extends Callback<ManageMoreBean> {
    @Override
    public ManageMoreBean parseNetworkResponse(Response response, int id) throws Exception {
        return JsonUtil.fromJson(response.body().string(), ManageMoreBean.class);
    }
}
