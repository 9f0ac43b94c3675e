/*
 * Gathers the method, URL, tag, params and headers for one request. build() turns these into an
 * OkHttp Request, either as a GET query or as a POST form, and wraps it in a RequestCall.
 */
package com.telrotia.jinwanlicai.okhttp.builder;

import com.telrotia.jinwanlicai.okhttp.HttpClient;
import com.telrotia.jinwanlicai.okhttp.request.RequestCall;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Request;

/** Collects a request: POST sends its params as a form body, GET appends them to the query. */
public class RequestBuilder {
    private final String method;
    private String url;
    private Object tag;
    /**
     * Insertion order is kept; adding a key a second time replaces its value but keeps its first
     * position.
     */
    private final Map<String, String> params = new LinkedHashMap<>();
    private final Headers.Builder headers = new Headers.Builder();

    public RequestBuilder(String method) {
        this.method = method;
    }

    public RequestBuilder url(String url) {
        this.url = url;
        return this;
    }

    public RequestBuilder tag(Object tag) {
        this.tag = tag;
        return this;
    }

    public RequestBuilder addParams(String key, String value) {
        params.put(key, value);
        return this;
    }

    public RequestBuilder addHeader(String name, String value) {
        // A null header value is sent as an empty string, and repeated names are all kept.
        headers.add(name, value == null ? "" : value);
        return this;
    }

    public RequestCall build() {
        // The server property is read at this point, so it must be set before build(); url must be
        // set as well.
        HttpUrl target = HttpClient.resolve(url);
        Request.Builder request = new Request.Builder().headers(headers.build()).tag(tag);
        // Any method other than "GET" is sent as a POST form.
        if ("GET".equals(method)) {
            HttpUrl.Builder withQuery = target.newBuilder();
            for (Map.Entry<String, String> param : params.entrySet()) {
                withQuery.addQueryParameter(param.getKey(), param.getValue());
            }
            request.url(withQuery.build()).get();
        } else {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> param : params.entrySet()) {
                // A null value becomes an empty form field instead of being dropped.
                form.add(param.getKey(), param.getValue() == null ? "" : param.getValue());
            }
            request.url(target).post(form.build());
        }
        return new RequestCall(request.build());
    }
}
