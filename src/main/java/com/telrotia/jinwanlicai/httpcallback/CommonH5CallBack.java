/*
 * Turns a response body into a CommonH5Bean through JsonUtil. Subclasses still supply the result
 * and error handlers, and the body is read once as a string.
 */
package com.telrotia.jinwanlicai.httpcallback;

import okhttp3.Response;

import com.telrotia.jinwanlicai.bean.CommonH5Bean;
import com.telrotia.jinwanlicai.okhttp.callback.Callback;
import com.telrotia.jinwanlicai.util.JsonUtil;

public abstract class CommonH5CallBack extends Callback<CommonH5Bean> {
    @Override
    public CommonH5Bean parseNetworkResponse(Response response, int id) throws Exception {
        return JsonUtil.fromJson(response.body().string(), CommonH5Bean.class);
    }
}
