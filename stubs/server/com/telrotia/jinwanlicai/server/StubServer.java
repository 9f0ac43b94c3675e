/*
 * Stand-in for the app's server, which can't be had: the lending platform's REST API
 * (https://api.<...>/rest/...), its account host (https://reg.<...>/user/v1/*.do) and the few
 * pictures, H5 pages and the update APK its answers point at. It also plays the two outside
 * parties the server talks to: the geetest-like captcha (geeTestStart / geeTestVerify) and the
 * bank's quick-pay gateway (payOrder / toPayRongbao / payResult, SMS code + trade password).
 * The app reaches it through the system property jinwanlicai.server (HttpClient keeps path and
 * query and swaps the origin), so routing is by path whatever host the app wrote.
 * State lives in memory, seeded from seed.json beside this file; SMS codes go to stdout.
 */
package com.telrotia.jinwanlicai.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.telrotia.jinwanlicai.constant.ApiUrls;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StubServer {

    /** A handler answers a JSON-able object (Maps, Lists, numbers, strings) or a {@link Raw} body. */
    interface Handler {
        Object handle(Req r) throws Exception;
    }

    /** Thrown by handlers to stop with an answer (e.g. E0001 when the token is missing or stale). */
    static final class Halt extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final transient Object answer;

        Halt(Object answer) {
            super(String.valueOf(answer), null, false, false);
            this.answer = answer;
        }
    }

    static final class Raw {
        final String type;
        final byte[] body;

        Raw(String type, byte[] body) {
            this.type = type;
            this.body = body;
        }
    }

    /** One request: its path, params (query and form body), headers and the origin it came in on. */
    static final class Req {
        final Store store;
        final String method, path, host;
        String pathVar = "";
        final Map<String, String> params;
        final HttpExchange exchange;
        String setCookie;

        Req(Store store, HttpExchange ex, Map<String, String> params) {
            this.store = store;
            this.exchange = ex;
            this.method = ex.getRequestMethod();
            this.path = ex.getRequestURI().getPath();
            String h = ex.getRequestHeaders().getFirst("Host");
            this.host = h != null && !h.isEmpty() ? h : "127.0.0.1:" + ex.getLocalAddress().getPort();
            this.params = params;
        }

        Store store() {
            return store;
        }

        JsonObject seed() {
            return store.seed;
        }

        /** The first of the named params that is present and not empty, or "". */
        String p(String... names) {
            for (String n : names) {
                String v = params.get(n);
                if (v != null && !v.isEmpty()) return v;
            }
            return "";
        }

        String origin() {
            return "http://" + host;
        }

        /** A path on this origin made absolute; absolute URLs and "" stay as they are. */
        String url(String pathOrUrl) {
            if (pathOrUrl == null || pathOrUrl.isEmpty() || pathOrUrl.startsWith("http")) return pathOrUrl == null ? "" : pathOrUrl;
            return origin() + pathOrUrl;
        }

        /** "name@WxH" (or "name", 200x200) as the URL of its generated picture on this origin. */
        String img(String spec) {
            if (spec == null || spec.isEmpty()) return "";
            String name = spec, size = "200x200";
            int at = spec.indexOf('@');
            if (at > 0) {
                name = spec.substring(0, at);
                size = spec.substring(at + 1);
            }
            return origin() + "/img/" + name + "_" + size + ".png";
        }

        /** The logged-in user of the "token" param; E0001 when it is missing or no longer valid. */
        Store.User user() {
            Store.User u = store.byToken(p("token"));
            if (u == null) throw new Halt(Api.err("E0001", "登录已过期，请重新登录"));
            return u;
        }

        /** The user of the token, or null for a guest; a stale token still answers E0001. */
        Store.User optionalUser() {
            return p("token").isEmpty() ? null : user();
        }

        /** The user of the token, or null for a guest or a stale token (for reads whose callbacks know no E0001). */
        Store.User userOrGuest() {
            return store.byToken(p("token"));
        }

        /** The session id of the request's cookie header ("JSESSIONID=..." or the bare id), or null. */
        String session() {
            List<String> cookies = exchange.getRequestHeaders().get("Cookie");
            if (cookies == null) return null;
            for (String c : cookies) {
                for (String part : c.split(";")) {
                    String s = part.trim();
                    if (s.startsWith("JSESSIONID=")) s = s.substring("JSESSIONID=".length());
                    if (store.sessions.containsKey(s)) return s;
                }
            }
            return null;
        }

        void setCookie(String session) {
            setCookie = "JSESSIONID=" + session + "; Path=/; HttpOnly";
        }
    }

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final List<String> SECRET = Arrays.asList("password", "safepwd", "payPassword", "newPassword", "oldPassword");
    private static final Pattern IMAGE = Pattern.compile("/img/(.+)_(\\d+)x(\\d+)\\.png");

    private final HttpServer http;
    private final ExecutorService executor = Executors.newFixedThreadPool(4);
    private final Store store;
    private final Map<String, Handler> routes = new LinkedHashMap<>();

    /** A server on 127.0.0.1 at the port given (0: a free one), seeded from seed.json. */
    public StubServer(int port) throws IOException {
        store = loadStore();
        Api.routes(routes);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        http.setExecutor(executor);
        http.createContext("/", this::serve);
    }

    public void start() {
        http.start();
        store.log("listening on http://127.0.0.1:" + port());
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The origin to put in the system property jinwanlicai.server. */
    public String origin() {
        return "http://127.0.0.1:" + port();
    }

    /** The last SMS code sent to a phone, as the user would read it from the message. */
    public String lastSms(String phone) {
        synchronized (store) {
            return store.lastSms(phone);
        }
    }

    /** The answer the captcha dialog gives for a challenge (geetest_validate); seccode is this plus "|jordan". */
    public static String captchaValidate(String challenge) {
        return Api.md5(challenge);
    }

    /** Logs a user in as login.do does and returns the token (for tests that start logged in). */
    public String login(String phone, String password) {
        synchronized (store) {
            Store.User u = store.usersByPhone.get(phone);
            if (u == null || !u.password.equals(password)) throw new IllegalArgumentException("no such user or wrong password: " + phone);
            return store.login(u);
        }
    }

    public static void main(String[] args) throws IOException {
        StubServer server = new StubServer(ApiUrls.DEFAULT_PORT);
        server.start();
        System.out.println("[stub-server] test users: 13800000001 / abc12345 (trade password 123456, bound card, balance); "
                + "13800000002 / abc12345 (no card, no trade password). Ctrl-C to stop.");
    }

    // ---------------------------------------------------------------- seed

    private static Store loadStore() throws IOException {
        String given = System.getProperty("jinwanlicai.seed");
        if (given != null && !given.isEmpty()) return new Store(new File(given));
        String rel = "stubs/server/com/telrotia/jinwanlicai/server/seed.json";
        for (File dir = new File(System.getProperty("user.dir")).getAbsoluteFile(); dir != null; dir = dir.getParentFile()) {
            File f = new File(dir, rel);
            if (f.isFile()) return new Store(f);
            f = new File(dir, "main/" + rel);
            if (f.isFile()) return new Store(f);
        }
        InputStream in = StubServer.class.getResourceAsStream("seed.json");
        if (in != null) return new Store(in);
        throw new IOException("seed.json not found: set -Djinwanlicai.seed or run from the project directory");
    }

    // ---------------------------------------------------------------- HTTP

    private void serve(HttpExchange ex) throws IOException {
        try {
            Map<String, String> params = new LinkedHashMap<>();
            parseForm(ex.getRequestURI().getRawQuery(), params);
            byte[] body = readAll(ex.getRequestBody());
            if (body.length > 0) parseForm(new String(body, StandardCharsets.UTF_8), params);
            Req r = new Req(store, ex, params);
            Object answer;
            synchronized (store) {
                answer = dispatch(r);
            }
            if (r.setCookie != null) ex.getResponseHeaders().add("Set-Cookie", r.setCookie);
            if (answer instanceof Raw) {
                Raw raw = (Raw) answer;
                log(r, raw.type + " " + raw.body.length + " bytes");
                send(ex, 200, raw.type, raw.body);
            } else if (answer == null) {
                log(r, "404");
                send(ex, 404, "application/json;charset=UTF-8", GSON.toJson(Api.err("E0404", "no such path: " + r.path)).getBytes(StandardCharsets.UTF_8));
            } else {
                String json = GSON.toJson(answer);
                Object rcd = answer instanceof Map ? ((Map<?, ?>) answer).get("rcd") : null;
                log(r, rcd != null ? rcd + " " + ((Map<?, ?>) answer).get("rmg") : json.length() > 120 ? json.substring(0, 120) + "..." : json);
                send(ex, 200, "application/json;charset=UTF-8", json.getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            store.log("error on " + ex.getRequestURI() + ": " + e);
            e.printStackTrace(System.out);
            send(ex, 500, "application/json;charset=UTF-8", GSON.toJson(Api.err("E9999", String.valueOf(e))).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private Object dispatch(Req r) throws Exception {
        Matcher img = IMAGE.matcher(r.path);
        if (img.matches()) {
            return new Raw("image/png", Png.placeholder(img.group(1), Integer.parseInt(img.group(2)), Integer.parseInt(img.group(3))));
        }
        if (r.path.startsWith("/download/") && r.path.endsWith(".apk")) return apk();
        if (r.path.startsWith("/html/")) return new Raw("text/html;charset=UTF-8", Pages.page(r).getBytes(StandardCharsets.UTF_8));
        Handler h = routes.get(r.path);
        if (h == null) {
            String best = null;
            for (String key : routes.keySet()) {
                if (key.endsWith("/") && r.path.startsWith(key) && (best == null || key.length() > best.length())) best = key;
            }
            if (best == null && routes.containsKey(r.path + "/")) best = r.path + "/";
            if (best == null) return null;
            h = routes.get(best);
            r.pathVar = r.path.length() > best.length() ? decode(r.path.substring(best.length())) : "";
        }
        try {
            return h.handle(r);
        } catch (Halt halt) {
            return halt.answer;
        }
    }

    /** The update package the version answer names: a small body whose length is sent. */
    private Raw apk() {
        int size = (int) Store.num(store.seed.getAsJsonObject("version"), "apkBytes");
        byte[] b = new byte[Math.max(size, 64)];
        byte[] head = ("PK\u0003\u0004jinwanlicai " + Store.str(store.seed.getAsJsonObject("version"), "versionName")).getBytes(StandardCharsets.ISO_8859_1);
        System.arraycopy(head, 0, b, 0, head.length);
        for (int i = head.length; i < b.length; i++) b[i] = (byte) (i * 31);
        return new Raw("application/vnd.android.package-archive", b);
    }

    private void log(Req r, String result) {
        StringBuilder s = new StringBuilder(r.method).append(' ').append(r.path);
        for (Map.Entry<String, String> e : r.params.entrySet()) {
            s.append(s.indexOf(" {") < 0 ? " {" : ", ").append(e.getKey()).append('=').append(SECRET.contains(e.getKey()) && !e.getValue().isEmpty() ? "***" : e.getValue());
        }
        if (!r.params.isEmpty()) s.append('}');
        store.log(s + " -> " + result);
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void parseForm(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            into.put(decode(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : decode(pair.substring(eq + 1)));
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return s;
        }
    }
}
