/*
 * Turns the JSON response body into a PlatformEventBean after reading it once as a string.
 * Subclasses implement what happens with the result and on failure.
 */
package com.telrotia.jinwanlicai.httpcallback;

import okhttp3.Response;

import com.telrotia.jinwanlicai.bean.PlatformEventBean;
import com.telrotia.jinwanlicai.okhttp.callback.Callback;
import com.telrotia.jinwanlicai.util.JsonUtil;

public abstract class PopularActivityCallBack extends Callback<PlatformEventBean> {
    @Override
    public PlatformEventBean parseNetworkResponse(Response response, int id) throws Exception {
        return JsonUtil.fromJson(response.body().string(), PlatformEventBean.class);
    }
}
