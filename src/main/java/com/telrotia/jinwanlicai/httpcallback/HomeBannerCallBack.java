/*
 * Converts each response body, read once as a string, into a HomeBannerBean from its JSON.
 * Handling of the result is left to concrete subclasses.
 */
package com.telrotia.jinwanlicai.httpcallback;

import okhttp3.Response;

import com.telrotia.jinwanlicai.bean.HomeBannerBean;
import com.telrotia.jinwanlicai.okhttp.callback.Callback;
import com.telrotia.jinwanlicai.util.JsonUtil;

public abstract class HomeBannerCallBack extends Callback<HomeBannerBean> {
    @Override
    public HomeBannerBean parseNetworkResponse(Response response, int id) throws Exception {
        return JsonUtil.fromJson(response.body().string(), HomeBannerBean.class);
    }
}
