package com.telrotia.jinwanlicai.okhttp.callback;

import okhttp3.Call;
import okhttp3.Response;

/**
 * parseNetworkResponse runs on the worker thread; onError, onResponse and inProgress on the main thread.
 * onResponse takes the parsed result as Object, the form every caller overrides.
 */
public abstract class Callback<T> {

    public void inProgress(float progress, long total, int id) {
    }

    public abstract T parseNetworkResponse(Response response, int id) throws Exception;

    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(Object response, int id);
}
