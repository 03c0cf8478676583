// Stand-in for the payment SDK's gateway (billing: it takes no money; every bill stays UNPAID).
package com.garlevel.gateway;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.security.Signature;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * 支付网关: 打开SDK的报文(数字信封 ue1_0_1$RSA(AES密钥)$向量$随机串$AES/CBC(报文), SHA256withRSA 签名), 按路径交给各接口.
 * <pre>
 * server.handle("/gateway", gateway);                       // StubServer mounts it; the SDK posts to BASE + path
 * gateway.handle("bankcardprepay", req -&gt; PayGateway.ok()); // an interface: the opened request in, the answer out
 * gateway.handle("mobilebank/", httpHandler);               // a raw handler for a path prefix: the opened request is its body
 * PayGateway.Bill bill = gateway.bill(PayGateway.str(req, "token"));
 * </pre>
 * A request sealed with another public key than the gateway's is answered 444444 with pub_key/ver_pub_key (the SDK
 * seals it again with them); a request whose sign the merchant's key does not verify is answered 1001.
 * The SDK signs with traderPrivateKey(): tests set it as garlevel.rsa.private.key(.test); StubServer.main prints it.
 */
public class PayGateway implements HttpHandler {

    /** Path of the gateway URL the backend hands out: BASE?token=... ; the SDK posts to BASE + path. */
    public static final String BASE = "/gateway/pay/";
    /** Version of the gateway's public key. */
    public static final String KEY_VERSION = "1.0.1";
    /** The merchant's number at the gateway. */
    public static final String OID_PARTNER = "201900000001";

    /** One interface: the opened request in, the answer out. */
    public interface Api {
        JsonObject call(JsonObject req) throws Exception;
    }

    /** A bill at the gateway (a merchant order waiting for payment). */
    public static class Bill {
        public final String token;
        public final String oidPartner = OID_PARTNER;
        public final String userId;
        public final String noOrder;
        public final String moneyOrder;
        public final String name;
        public volatile String status = "UNPAID";

        public Bill(String token, String userId, String noOrder, String moneyOrder, String name) {
            this.token = token;
            this.userId = userId;
            this.noOrder = noOrder;
            this.moneyOrder = moneyOrder;
            this.name = name;
        }
    }

    private final KeyPair keys;
    private final KeyPair trader;
    private final Map<String, Object> handlers = new ConcurrentHashMap<>();
    private final Map<String, Bill> bills = new ConcurrentHashMap<>();
    private volatile Function<String, Bill> merchantOrders = token -> null;

    public PayGateway() {
        try {
            KeyPairGenerator gen = KeyPairGenerator.getInstance("RSA");
            gen.initialize(2048);
            keys = gen.generateKeyPair();
            trader = gen.generateKeyPair();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Registers an interface for a path (relative to BASE); a path ending in "/" serves every path under it. */
    public void handle(String path, Api api) {
        handlers.put(path, api);
    }

    /** Registers a raw handler; it reads the opened request as its body (GETs and plain bodies pass as they are). */
    public void handle(String path, HttpHandler handler) {
        handlers.put(path, handler);
    }

    /** The merchant's private key (Base64 PKCS#8), which the SDK signs with. */
    public String traderPrivateKey() {
        return Base64.getEncoder().encodeToString(trader.getPrivate().getEncoded());
    }

    /** The gateway's public key (Base64 X.509). */
    public String publicKey() {
        return Base64.getEncoder().encodeToString(keys.getPublic().getEncoded());
    }

    /** Where bills of the merchant's own orders come from (the backend's payment tokens). */
    public void setMerchantOrders(Function<String, Bill> lookup) {
        merchantOrders = lookup;
    }

    /** A bill for a new order; returns its token (gateway URL: root + BASE without its last "/" + "?token=" + token). */
    public String createBill(String userId, String noOrder, String moneyOrder, String name) {
        String token = UUID.randomUUID().toString().replace("-", "");
        bills.put(token, new Bill(token, userId, noOrder, moneyOrder, name));
        return token;
    }

    /** The bill of a token, or null. */
    public Bill bill(String token) {
        if (token == null || token.isEmpty()) {
            return null;
        }
        Bill bill = bills.get(token);
        if (bill == null) {
            bill = merchantOrders.apply(token);
            if (bill != null) {
                bills.putIfAbsent(token, bill);
                bill = bills.get(token);
            }
        }
        return bill;
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        answerClose(ex);
        String path = ex.getRequestURI().getPath();
        String rel = path.startsWith(BASE) ? path.substring(BASE.length()) : path;
        Object handler = handlerFor(rel);
        byte[] body = readAll(ex.getRequestBody());
        JsonObject req = null;
        try {
            JsonElement json = new JsonParser().parse(new String(body, StandardCharsets.UTF_8));
            req = json.isJsonObject() ? json.getAsJsonObject() : null;
        } catch (RuntimeException e) {
            // not JSON: passed on as it is
        }
        JsonObject res = null;
        if (req != null && req.has("busi_encryption_area")) {
            req = open(req);
            if (req == null) {
                res = fail("444444", "公钥已更新");
                res.addProperty("pub_key", publicKey());
                res.addProperty("ver_pub_key", KEY_VERSION);
            }
        }
        if (res == null && req != null && !verify(req)) {
            res = fail("1001", "签名验证失败");
        }
        if (res == null && handler instanceof HttpHandler) {
            if (req != null) {
                ex.setStreams(new ByteArrayInputStream(req.toString().getBytes(StandardCharsets.UTF_8)), null);
            }
            ((HttpHandler) handler).handle(ex);
            return;
        }
        if (res == null) {
            if (handler == null || req == null) {
                res = fail("1007", "接口不存在");
            } else {
                try {
                    res = ((Api) handler).call(req);
                } catch (Exception e) {
                    res = fail("9999", "系统错误");
                }
            }
        }
        byte[] out = res.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, out.length);
        OutputStream os = ex.getResponseBody();
        os.write(out);
        os.close();
    }

    /** The handler of a path: its own, else the longest registered "prefix/" it starts with. */
    private Object handlerFor(String rel) {
        Object handler = handlers.get(rel);
        String best = "";
        for (String key : handlers.keySet()) {
            if (handler == null && key.endsWith("/") && rel.startsWith(key) && key.length() > best.length()) {
                best = key;
            }
        }
        return handler != null ? handler : handlers.get(best);
    }

    /** Opens the envelope sealed with the gateway's public key; null if it was sealed with another. */
    private JsonObject open(JsonObject sealed) {
        if (!KEY_VERSION.equals(str(sealed, "ver_pub_key"))) {
            return null;
        }
        try {
            return openEnvelope(str(sealed, "busi_encryption_area"), keys.getPrivate());
        } catch (Exception e) {
            return null;
        }
    }

    /** Opens an envelope ue1_0_1$RSA(AES key)$IV$random$AES(body) with the private key of the public one it was sealed with. */
    public static JsonObject openEnvelope(String area, PrivateKey key) throws GeneralSecurityException {
        String[] parts = area.split("\\$");
        Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        rsa.init(Cipher.DECRYPT_MODE, key);
        byte[] aesKey = rsa.doFinal(Base64.getDecoder().decode(parts[1]));
        Cipher aes = Cipher.getInstance("AES/CBC/PKCS5Padding");
        aes.init(Cipher.DECRYPT_MODE, new SecretKeySpec(aesKey, "AES"),
                new IvParameterSpec(parts[2].getBytes(StandardCharsets.UTF_8)));
        String plain = new String(aes.doFinal(Base64.getDecoder().decode(parts[4])), StandardCharsets.UTF_8);
        return new JsonParser().parse(plain).getAsJsonObject();
    }

    /** Says "Connection: close" when the SDK asks for it: the JDK server closes such a connection without saying so, and a client reusing it would be reset. */
    public static void answerClose(HttpExchange ex) {
        if ("close".equalsIgnoreCase(ex.getRequestHeaders().getFirst("Connection"))) {
            ex.getResponseHeaders().set("Connection", "close");
        }
    }

    /** Checks sign: SHA256withRSA over the sorted key=value&amp; pairs (sign, sign_type and empty values left out). */
    private boolean verify(JsonObject req) {
        List<String> keys = new ArrayList<>(req.keySet());
        Collections.sort(keys);
        StringBuilder content = new StringBuilder();
        for (String key : keys) {
            String value = str(req, key);
            if ("sign".equals(key) || "sign_type".equals(key) || value.isEmpty()) {
                continue;
            }
            content.append(content.length() > 0 ? "&" : "").append(key).append('=').append(value);
        }
        try {
            Signature signature = Signature.getInstance("SHA256withRSA");
            signature.initVerify(trader.getPublic());
            signature.update(content.toString().getBytes(StandardCharsets.UTF_8));
            return signature.verify(Base64.getDecoder().decode(str(req, "sign")));
        } catch (Exception e) {
            return false;
        }
    }

    /** A field as text ("" when absent). */
    public static String str(JsonObject obj, String key) {
        JsonElement e = obj.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    public static JsonObject ok() {
        return fail("0000", "交易成功");
    }

    public static JsonObject fail(String code, String msg) {
        JsonObject res = new JsonObject();
        res.addProperty("ret_code", code);
        res.addProperty("ret_msg", msg);
        return res;
    }

    /** The answer at the end of a payment: the bill stays unpaid. */
    public static JsonObject unpaid(Bill bill) {
        JsonObject res = fail("2008", "支付未完成");
        res.addProperty("result_pay", bill.status);
        res.addProperty("no_order", bill.noOrder);
        res.addProperty("money_order", bill.moneyOrder);
        return res;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
