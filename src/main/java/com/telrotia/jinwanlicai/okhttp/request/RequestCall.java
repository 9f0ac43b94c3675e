package com.telrotia.jinwanlicai.okhttp.request;

import com.telrotia.jinwanlicai.okhttp.HttpClient;
import com.telrotia.jinwanlicai.okhttp.callback.Callback;

import okhttp3.Request;

/** A built request; {@link #execute(Callback)} sends it and answers through the callback. */
public class RequestCall {
    private final Request request;

    public RequestCall(Request request) {
        this.request = request;
    }

    public void execute(Callback callback) {
        HttpClient.getInstance().execute(request, callback, 0);
    }
}
