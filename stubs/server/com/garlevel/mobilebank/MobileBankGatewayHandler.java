// Stand-in for the payment gateway's mobile-bank endpoints (billing: no bank takes money here; every order stays unpaid).
package com.garlevel.mobilebank;

import com.garlevel.gateway.PayGateway;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import static com.garlevel.gateway.PayGateway.fail;
import static com.garlevel.gateway.PayGateway.ok;
import static com.garlevel.gateway.PayGateway.str;

/**
 * 网关支付接口：初始化（告知支付银行）、下单（银行网关地址及报文）、银行支付页面.
 * Register it on the gateway's context; paths end with mobilebank/init, mobilebank/pay, mobilebank/bank/{银行编码}.
 */
public class MobileBankGatewayHandler implements HttpHandler {

    /** 网关订单（商户下单后持有token） */
    static class Order {
        String token;
        String oidPartner;
        String userId;
        String noOrder;
        String moneyOrder;
        String bankCode;
        String status = "UNPAID";
    }

    /** 网关公钥版本：SDK以其他公钥加密时，答4444并给出本公钥，SDK重发 */
    private static final String PUB_KEY_VERSION = "mb.1";

    private final Map<String, Order> orders = new ConcurrentHashMap<>();
    private final KeyPair keyPair;

    public MobileBankGatewayHandler() {
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(2048);
            keyPair = generator.generateKeyPair();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** 商户后台下单：返回token */
    public String createOrder(String oidPartner, String userId, String moneyOrder, String bankCode) {
        Order order = new Order();
        order.token = UUID.randomUUID().toString().replace("-", "");
        order.oidPartner = oidPartner;
        order.userId = userId;
        order.noOrder = "MB" + System.nanoTime();
        order.moneyOrder = moneyOrder;
        order.bankCode = bankCode;
        orders.put(order.token, order);
        return order.token;
    }

    /** 订单状态：不经银行付款，始终为UNPAID */
    public String getStatus(String token) {
        Order order = orders.get(token);
        return order == null ? null : order.status;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        PayGateway.answerClose(exchange);
        String path = exchange.getRequestURI().getPath();
        int pos = path.indexOf("mobilebank/");
        String action = pos < 0 ? "" : path.substring(pos + "mobilebank/".length());
        if (action.startsWith("bank/")) {
            // This stub serves a fixed page that names the bank code and says the order is unpaid.
            // No bank is contacted, so nothing on this page can change the order's status.
            String html = "<html><body><p>" + action.substring(5) + "</p><p>未支付</p></body></html>";
            send(exchange, "text/html; charset=utf-8", html);
            return;
        }
        JsonObject req = readRequest(exchange);
        JsonObject res;
        Order order = req == null ? null : orders.get(str(req, "token"));
        if (req != null && req.has("ver_pub_key")) { // 非本公钥加密
            res = fail("4444", "公钥已更新");
            res.addProperty("pub_key", Base64.getEncoder().encodeToString(keyPair.getPublic().getEncoded()));
            res.addProperty("ver_pub_key", PUB_KEY_VERSION);
        } else if (order == null) {
            res = fail("1008", "token无效");
        } else if ("init".equals(action)) {
            res = ok();
            res.addProperty("token", order.token);
            res.addProperty("oid_partner", order.oidPartner);
            res.addProperty("user_id", order.userId);
            res.addProperty("no_order", order.noOrder);
            res.addProperty("money_order", order.moneyOrder);
            res.addProperty("bank_code", order.bankCode);
        } else if ("pay".equals(action)) {
            res = pay(exchange, req, order);
        } else {
            res = fail("1007", "接口不存在");
        }
        send(exchange, "application/json; charset=utf-8", res.toString());
    }

    /** 下单：校验订单信息，返回银行网关地址及各银行的报文 */
    private JsonObject pay(HttpExchange exchange, JsonObject req, Order order) {
        if (!order.oidPartner.equals(str(req, "oid_partner")) || !order.noOrder.equals(str(req, "no_order"))
                || !order.moneyOrder.equals(str(req, "money_order"))) {
            return fail("1004", "订单信息不符");
        }
        String bankUrl = "http://" + exchange.getRequestHeaders().getFirst("Host")
                + exchange.getRequestURI().getPath().replace("mobilebank/pay", "mobilebank/bank/" + order.bankCode);
        JsonObject metadata = new JsonObject();
        metadata.addProperty("no_order", order.noOrder);
        metadata.addProperty("money_order", order.moneyOrder);
        String tranData = "no_order=" + order.noOrder + "&money_order=" + order.moneyOrder;
        if ("01030000".equals(order.bankCode)) { // 农行：银行token在网关地址中
            bankUrl += "?TOKEN=" + order.token;
        } else if ("01020000".equals(order.bankCode)) { // 工行
            metadata.addProperty("interfaceName", "ICBC_WAPB_B2C");
            metadata.addProperty("interfaceVersion", "1.0.0.0");
            metadata.addProperty("tranData", tranData);
            // Both fields go out empty in this stub, while the bank's own B2C interface expects
            // the merchant's signature and certificate in them.
            metadata.addProperty("merSignMsg", "");
            metadata.addProperty("merCert", "");
        } else if ("03080000".equals(order.bankCode)) { // 招行
            metadata.addProperty("jsonRequestData", "{" + tranData + "}");
        } else if ("01040000".equals(order.bankCode)) { // 中行
            metadata.addProperty("paramResMessage", tranData);
        }
        JsonObject payload = new JsonObject();
        payload.addProperty("gateway_url", bankUrl);
        payload.add("metadata", metadata);
        JsonObject res = ok();
        res.add("payload", payload);
        return res;
    }

    /** 读取请求报文：本公钥加密的信封 ue1_0_1$RSA(AES密钥)$向量$随机串$AES(报文) 解密后返回，其他公钥的信封原样返回 */
    private JsonObject readRequest(HttpExchange exchange) throws IOException {
        InputStream in = exchange.getRequestBody();
        String body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        try {
            JsonObject req = new JsonParser().parse(body).getAsJsonObject();
            if (!PUB_KEY_VERSION.equals(str(req, "ver_pub_key"))) {
                return req;
            }
            return PayGateway.openEnvelope(str(req, "busi_encryption_area"), keyPair.getPrivate());
        } catch (Exception e) {
            return null;
        }
    }

    private static void send(HttpExchange exchange, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, bytes.length);
        OutputStream os = exchange.getResponseBody();
        os.write(bytes);
        os.close();
    }
}
