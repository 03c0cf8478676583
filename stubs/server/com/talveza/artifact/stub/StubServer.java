package com.talveza.artifact.stub;

import com.garlevel.gateway.PayGateway;
import com.garlevel.securepay.TokenGatewayApis;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the app's backend (hykweb): a local HTTP server with in-memory state, for tests and local runs.
 * <p>
 * Calls are form-encoded POSTs to {@code /hykweb/app/<method>} answering JSON {@code {code, msg, ...}};
 * code 200 is success. Each area (accounts, wallet, recharge, mall, content) registers its methods here.
 * Start in-process with {@code new StubServer().start(0)} or from the command line (see README).
 */
public class StubServer {

    /** One backend method: form fields in, JSON body out. */
    interface Api {
        Object call(Map<String, String> p) throws Exception;
    }

    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    static final SecureRandom RANDOM = new SecureRandom();

    private final Map<String, Api> apis = new HashMap<>();
    private final Map<String, HttpHandler> extraContexts = new LinkedHashMap<>();
    private HttpServer http;
    private String rootUrl;

    public final Accounts accounts;
    public final Wallet wallet;
    public final Recharge recharge;
    public final Mall mall;
    public final Content content;
    /** The payment SDK's gateway, at /gateway (serves the gateway URLs of the orders). */
    public final PayGateway gateway = new PayGateway();
    /** The gateway's bank-card (token) interfaces: bound cards, SMS codes. */
    public final TokenGatewayApis bankCardPay;

    public StubServer() {
        accounts = new Accounts(this);
        wallet = new Wallet(this);
        recharge = new Recharge(this);
        mall = new Mall(this);
        content = new Content(this);
        gateway.setMerchantOrders(token -> {
            Mall.PayRef r = mall.payment(token);
            return r == null ? null : new PayGateway.Bill(token, r.user == null ? "" : r.user.phone, r.orderNo,
                    String.format("%.2f", r.amount), r.subject);
        });
        bankCardPay = new TokenGatewayApis(gateway);
        handle("/gateway", gateway);
    }

    void api(String name, Api api) {
        apis.put(name, api);
    }

    /** Mounts another stand-in (e.g. the payment gateway) on this server; call before start. */
    public void handle(String path, HttpHandler handler) {
        extraContexts.put(path, handler);
    }

    /** Starts on the given port (0 = a free one) and returns the root URL, e.g. http://127.0.0.1:41234 */
    public synchronized String start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        for (Map.Entry<String, HttpHandler> e : extraContexts.entrySet()) {
            http.createContext(e.getKey(), e.getValue());
        }
        http.start();
        rootUrl = "http://127.0.0.1:" + http.getAddress().getPort();
        return rootUrl;
    }

    public synchronized void stop() {
        if (http != null) {
            http.stop(0);
            http = null;
        }
    }

    /** Root URL (no trailing slash); the app's ServiceConfig takes it from talveza.root.url. */
    public String url() {
        return rootUrl;
    }

    // ---------------------------------------------------------------- HTTP

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            Map<String, String> p = parseForm(ex.getRequestURI().getRawQuery());
            if ("POST".equals(ex.getRequestMethod())) {
                p.putAll(parseForm(new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8)));
            }
            if (path.startsWith("/hykweb/app/")) {
                Api api = apis.get(path.substring("/hykweb/app/".length()));
                if (api == null) {
                    send(ex, 404, "text/plain", "no such method".getBytes(StandardCharsets.UTF_8));
                    return;
                }
                Object body;
                synchronized (this) {
                    body = api.call(p);
                }
                send(ex, 200, "application/json;charset=UTF-8", GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("/hykweb/getSessionIdCode")) {
                Object body;
                synchronized (this) {
                    body = accounts.newCaptchaSession();
                }
                send(ex, 200, "application/json;charset=UTF-8", GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("/hykweb/AuthCode")) {
                byte[] png;
                synchronized (this) {
                    png = accounts.captchaImage(p.get("sessionId"));
                }
                if (png == null) {
                    send(ex, 404, "text/plain", "no such session".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(ex, 200, "image/png", png);
                }
            } else if (path.startsWith("/hykweb/index/") && path.endsWith(".html")) {
                String page = content.page(path.substring("/hykweb/index/".length()), p);
                if (page == null) {
                    send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(ex, 200, "text/html;charset=UTF-8", page.getBytes(StandardCharsets.UTF_8));
                }
            } else if (path.startsWith("/hykweb/download/") && path.endsWith(".apk")) {
                send(ex, 200, "application/vnd.android.package-archive", new byte[4096]);
            } else if (path.startsWith("/hykweb/img/")) {
                send(ex, 200, "image/png", Images.placeholder(path));
            } else {
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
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
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    static Map<String, String> parseForm(String s) throws IOException {
        Map<String, String> map = new HashMap<>();
        if (s == null || s.isEmpty()) {
            return map;
        }
        for (String pair : s.split("&")) {
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i);
            String v = i < 0 ? "" : pair.substring(i + 1);
            map.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
        }
        return map;
    }

    // ---------------------------------------------------------------- replies and shared helpers

    /** A JSON reply: {code, msg, ...}. */
    static class Res extends LinkedHashMap<String, Object> {
        Res with(String key, Object value) {
            put(key, value);
            return this;
        }
    }

    static Res ok() {
        return new Res().with("code", 200).with("msg", "成功");
    }

    static Res fail(int code, String msg) {
        return new Res().with("code", code).with("msg", msg);
    }

    static Res notLoggedIn() {
        return fail(401, "请先登录");
    }

    static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }

    static int toInt(String s, int def) {
        try {
            return Integer.parseInt(s.trim());
        } catch (Exception e) {
            return def;
        }
    }

    static double toDouble(String s, double def) {
        try {
            return Double.parseDouble(s.trim());
        } catch (Exception e) {
            return def;
        }
    }

    static long nowSeconds() {
        return System.currentTimeMillis() / 1000;
    }

    static String date(long seconds, String pattern) {
        return new SimpleDateFormat(pattern).format(new Date(seconds * 1000));
    }

    static String dateTime(long seconds) {
        return date(seconds, "yyyy-MM-dd HH:mm:ss");
    }

    static String hex(int bytes) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < bytes; i++) {
            sb.append(String.format("%02x", RANDOM.nextInt(256)));
        }
        return sb.toString();
    }

    /** Items [from, from+size) of a list, for the paged calls (page counts from 1). */
    static <T> java.util.List<T> pageOf(java.util.List<T> all, int page, int size) {
        int from = Math.max(0, (Math.max(page, 1) - 1) * size);
        return new java.util.ArrayList<>(all.subList(Math.min(from, all.size()), Math.min(from + size, all.size())));
    }

    /** The user of the token field, or null. */
    Accounts.User user(Map<String, String> p) {
        return accounts.byToken(p.get("token"));
    }

    /** Payment gateway entry for an order (the gateway stand-in serves it), in the llsdk:// form the SDK takes. */
    String gatewayUrl(String payToken) {
        return "llsdk://" + rootUrl.substring("http://".length()) + "/gateway/pay?token=" + payToken;
    }

    /** Command line: StubServer [port] (default 8088, the app's default root). */
    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8088;
        StubServer server = new StubServer();
        System.out.println(server.start(port));
        // the payment SDK's settings: it signs with the merchant key the gateway knows
        System.out.println("garlevel.rsa.private.key=" + server.gateway.traderPrivateKey());
        System.out.println("garlevel.rsa.private.key.test=" + server.gateway.traderPrivateKey());
    }
}
