/*
 * Sends the app's requests through one shared OkHttpClient and delivers their results on the main
 * thread. post() and get() start a RequestBuilder, whose build() rewrites the URL through
 * resolve(); RequestCall then passes the finished request to execute(). execute() enqueues the
 * call, lets the callback parse the body on OkHttp's worker thread, and posts onError or
 * onResponse through mainHandler. cancelTag() cancels matching calls, and both delivery paths
 * check for cancellation, so a cancelled call reaches no callback.
 */
package com.telrotia.jinwanlicai.okhttp;

import android.os.Handler;
import android.os.Looper;

import com.telrotia.jinwanlicai.okhttp.builder.RequestBuilder;
import com.telrotia.jinwanlicai.okhttp.callback.Callback;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The app's HTTP client: one OkHttpClient, entered by {@link #post()} and {@link #get()}.
 * Answers are parsed on OkHttp's worker thread and handed to the callback on the main thread.
 */
public class HttpClient {
    /** Origin (e.g. http://127.0.0.1:9092) that every request is sent to, path and query kept; unset, URLs go as written. */
    public static final String SERVER_PROPERTY = "jinwanlicai.server";

    /**
     * Created lazily by the synchronized getInstance(), so every caller shares one client, one
     * connection pool and one dispatcher.
     */
    private static HttpClient instance;

    private final OkHttpClient okHttpClient;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private HttpClient() {
        // Connect gives up after 10 s and each read after 30 s; any other limit stays at OkHttp's
        // default.
        okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build();
    }

    public static synchronized HttpClient getInstance() {
        if (instance == null) {
            instance = new HttpClient();
        }
        return instance;
    }

    public static RequestBuilder post() {
        return new RequestBuilder("POST");
    }

    public static RequestBuilder get() {
        return new RequestBuilder("GET");
    }

    /** The URL as written, or its path and query on the origin that {@link #SERVER_PROPERTY} names. */
    public static HttpUrl resolve(String url) {
        // HttpUrl.get throws IllegalArgumentException on a malformed URL, so a bad URL fails in
        // build(), before any call is made.
        HttpUrl written = HttpUrl.get(url);
        String server = System.getProperty(SERVER_PROPERTY);
        if (server == null || server.isEmpty()) {
            return written;
        }
        HttpUrl origin = HttpUrl.get(server);
        // Only scheme, host and port are replaced, so path, query and fragment survive; a server
        // value with no port gets its scheme's default port from OkHttp.
        return written.newBuilder().scheme(origin.scheme()).host(origin.host()).port(origin.port()).build();
    }

    /** Cancels every queued or running call made with this tag. */
    public void cancelTag(Object tag) {
        // The dispatcher keeps queued and running calls in separate lists, so both must be
        // scanned; tag must be non-null because equals is called on it.
        for (Call call : okHttpClient.dispatcher().queuedCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
        for (Call call : okHttpClient.dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
    }

    public void execute(Request request, final Callback callback, final int id) {
        okHttpClient.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                sendFailure(call, e, callback, id);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // A cancelled call delivers nothing at all, yet the finally block still closes
                    // the response.
                    if (call.isCanceled()) {
                        return;
                    }
                    // Any non-2xx status becomes a failure that carries the code, and the body is
                    // never parsed.
                    if (!response.isSuccessful()) {
                        sendFailure(call, new IOException("request failed, response's code is : " + response.code()), callback, id);
                        return;
                    }
                    // Parsing runs here on the worker thread, and any exception it throws is sent
                    // to onError like a network failure.
                    sendSuccess(call, callback.parseNetworkResponse(response, id), callback, id);
                } catch (Exception e) {
                    sendFailure(call, e, callback, id);
                } finally {
                    response.close();
                }
            }
        });
    }

    public void runOnMain(Runnable runnable) {
        mainHandler.post(runnable);
    }

    private void sendFailure(final Call call, final Exception e, final Callback callback, final int id) {
        // This is checked on the worker thread before posting, while sendSuccess checks later on
        // the main thread, so a call cancelled after parsing still gets no onResponse.
        if (call.isCanceled()) {
            return;
        }
        runOnMain(new Runnable() {
            @Override
            public void run() {
                callback.onError(call, e, id);
            }
        });
    }

    private void sendSuccess(final Call call, final Object result, final Callback callback, final int id) {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                if (!call.isCanceled()) {
                    callback.onResponse(result, id);
                }
            }
        });
    }
}
