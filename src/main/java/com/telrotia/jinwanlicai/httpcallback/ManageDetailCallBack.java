/*
 * Maps the JSON response body, consumed once as a string, into a ManageDetailBean. The result and
 * error handling are left to subclasses.
 */
package com.telrotia.jinwanlicai.httpcallback;

import okhttp3.Response;

import com.telrotia.jinwanlicai.bean.ManageDetailBean;
import com.telrotia.jinwanlicai.okhttp.callback.Callback;
import com.telrotia.jinwanlicai.util.JsonUtil;

public abstract class ManageDetailCallBack extends Callback<ManageDetailBean> {
    @Override
    public ManageDetailBean parseNetworkResponse(Response response, int id) throws Exception {
        return JsonUtil.fromJson(response.body().string(), ManageDetailBean.class);
    }
}
