/*
 * Runs HttpClient against a local HttpServer that echoes each request as "method URI body
 * version-header", so a test can check exactly what was sent. Each request reports to a Recorder,
 * which keeps the body or the error and whether the callback ran on the main looper. The await
 * helper sleeps and then drains the Robolectric main looper, because the callbacks are posted
 * there. Some tests use the shared release latch to hold a /slow request open, or the server
 * property to redirect a request to this server.
 */
package com.telrotia.jinwanlicai.okhttp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;
import com.telrotia.jinwanlicai.okhttp.callback.StringCallback;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import okhttp3.Call;

@RunWith(RobolectricTestRunner.class)
public class HttpClientTest {
    /**
     * Created anew for each test on a free port and stopped in stopServer.
     */
    private HttpServer server;
    private String origin;
    /**
     * Holds a /slow request until it is counted down, or for at most 5 seconds.
     */
    private final CountDownLatch release = new CountDownLatch(1);

    /** What a callback got, and whether it ran on the main thread. */
    static class Recorder extends StringCallback {
        String body;
        Exception error;
        /**
         * True when the most recent callback ran on the main looper's thread.
         */
        boolean onMain;

        @Override
        public void onError(Call call, Exception e, int id) {
            error = e;
            onMain = Looper.myLooper() == Looper.getMainLooper();
        }

        @Override
        public void onResponse(Object response, int id) {
            body = (String) response;
            onMain = Looper.myLooper() == Looper.getMainLooper();
        }

        /**
         * A call counts as finished once either callback has stored something, so a call that
         * never answers stays false.
         */
        boolean done() {
            return body != null || error != null;
        }
    }

    @Before
    public void startServer() throws Exception {
        // Port 0 makes the system choose a free port, so tests cannot clash on a fixed one.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            if (exchange.getRequestURI().getPath().equals("/slow")) {
                try {
                    release.await(5, TimeUnit.SECONDS);
                } catch (InterruptedException ignored) {
                }
            }
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = exchange.getRequestBody()) {
                byte[] buf = new byte[1024];
                for (int n; (n = in.read(buf)) != -1; ) {
                    body.write(buf, 0, n);
                }
            }
            // A missing version header concatenates as "null", and an empty body leaves two spaces
            // in a row, as in "GET /rest/list?page=2  null".
            String answer = exchange.getRequestMethod() + " " + exchange.getRequestURI() + " "
                    + body.toString("UTF-8") + " " + exchange.getRequestHeaders().getFirst("version");
            byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
            // Only the path /fail gets a 500 status, which the error test relies on.
            exchange.sendResponseHeaders(exchange.getRequestURI().getPath().equals("/fail") ? 500 : 200, bytes.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(bytes);
            }
        });
        server.start();
        origin = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stopServer() {
        // Clears the redirect so the next test sends requests to the hosts it names.
        System.clearProperty(HttpClient.SERVER_PROPERTY);
        // Frees any handler still waiting on /slow so the server can stop.
        release.countDown();
        server.stop(0);
    }

    /**
     * Polls at most 400 times, 10 ms apart, which is about 4 seconds, and drains the main looper
     * each time so that posted callbacks run.
     */
    private static void await(Recorder recorder) throws InterruptedException {
        for (int i = 0; i < 400 && !recorder.done(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void postSendsFormBodyAndHeadersAndAnswersOnMainThread() throws Exception {
        Recorder recorder = new Recorder();
        HttpClient.post().url(origin + "/rest/login").addParams("phone", "138 0000").addParams("pwd", "a&b")
                .addHeader("version", "2").build().execute(recorder);
        await(recorder);
        // Form encoding turns the space into %20 and the & inside the value into %26, so that
        // "a&b" stays one value.
        assertEquals("POST /rest/login phone=138%200000&pwd=a%26b 2", recorder.body);
        assertTrue(recorder.onMain);
    }

    @Test
    public void getAppendsParamsToQueryAlsoAfterExistingQuery() throws Exception {
        Recorder plain = new Recorder();
        HttpClient.get().url(origin + "/rest/list").addParams("page", "2").build().execute(plain);
        Recorder withQuery = new Recorder();
        // The URL already has a query, so the parameter must be joined with & rather than ?.
        HttpClient.get().url(origin + "/rest/scrollpic?way=4").addParams("token", "t").build().execute(withQuery);
        await(plain);
        await(withQuery);
        assertEquals("GET /rest/list?page=2  null", plain.body);
        assertEquals("GET /rest/scrollpic?way=4&token=t  null", withQuery.body);
    }

    @Test
    public void failedCallsReachOnErrorOnMainThread() throws Exception {
        Recorder serverError = new Recorder();
        HttpClient.post().url(origin + "/fail").build().execute(serverError);
        // Binding a free port and then closing it gives a port with no listener, so the second
        // call fails to connect.
        int closedPort;
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        Recorder refused = new Recorder();
        HttpClient.post().url("http://127.0.0.1:" + closedPort + "/x").build().execute(refused);
        await(serverError);
        await(refused);
        assertNull(serverError.body);
        // A 500 status must end in onError with the status in its message, not in onResponse.
        assertTrue(serverError.error.getMessage().contains("500"));
        assertTrue(serverError.onMain);
        assertNull(refused.body);
        assertTrue(refused.error != null && refused.onMain);
    }

    @Test
    public void serverSettingSendsRequestForAnotherHostToThisMachine() throws Exception {
        System.setProperty(HttpClient.SERVER_PROPERTY, origin);
        Recorder recorder = new Recorder();
        // With the property set, the host in the URL is replaced by the local origin while the
        // path and query stay the same.
        HttpClient.get().url("https://api.finance-app.example/rest/version?x=1").build().execute(recorder);
        await(recorder);
        assertEquals("GET /rest/version?x=1  null", recorder.body);
    }

    @Test
    public void cancelTagStopsTaggedCallOnly() throws Exception {
        Object tag = new Object();
        Recorder cancelled = new Recorder();
        HttpClient.post().url(origin + "/slow").tag(tag).build().execute(cancelled);
        Recorder other = new Recorder();
        HttpClient.post().url(origin + "/other").tag(new Object()).build().execute(other);
        // Gives the /slow request time to reach the server before its tag is cancelled.
        Thread.sleep(200);
        HttpClient.getInstance().cancelTag(tag);
        release.countDown();
        await(other);
        // Extra looper draining gives a late callback from the cancelled call the chance to show
        // up before the check.
        for (int i = 0; i < 30; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("POST /other  null", other.body);
        // The cancelled call must have got neither a body nor an error.
        assertTrue(!cancelled.done());
    }
}
