/*
 * Deserializes the whole response body text into an EventDialogBean through JsonUtil. Subclasses
 * supply what happens with the bean and on errors.
 */
package com.telrotia.jinwanlicai.httpcallback;

import okhttp3.Response;

import com.telrotia.jinwanlicai.bean.EventDialogBean;
import com.telrotia.jinwanlicai.okhttp.callback.Callback;
import com.telrotia.jinwanlicai.util.JsonUtil;

public abstract class EventDialogCallBack extends Callback<EventDialogBean> {
    @Override
    public EventDialogBean parseNetworkResponse(Response response, int id) throws Exception {
        return JsonUtil.fromJson(response.body().string(), EventDialogBean.class);
    }
}
