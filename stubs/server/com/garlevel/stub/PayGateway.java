package com.garlevel.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for the payment SDK's gateway (billing): lets the SDK run (token info, bound cards, card bin, SMS codes,
 * sign, unbind, change phone) and answers every payment UNPAID. Only test code may look up the SMS codes it sends.
 * <p>
 * Requests are POSTs to {@code <root>/gateway/pay/<interface>} as the SDK's SignedRequest sends them: the signed
 * JSON in an RSA/AES envelope. The first request of a client is sealed with a key this stand-in does not hold, so it
 * answers 4444 with its own public key and the SDK seals again with that key (the SDK's key renewal).
 * Orders come from a lookup (the backend stand-in's payment tokens) or from {@link #newOrder}.
 */
public class PayGateway implements HttpHandler {

    /** An order to pay: number, amount in yuan, goods name, the paying user. */
    public static class Order {
        final String orderNo;
        final double amount;
        final String subject;
        final String userId;

        public Order(String orderNo, double amount, String subject, String userId) {
            this.orderNo = orderNo;
            this.amount = amount;
            this.subject = subject;
            this.userId = userId;
        }
    }

    /** A bound card (agreement). */
    static class Card {
        final String noAgree;
        final String cardNo;
        final String bankName;
        final String cardType;
        String phone;

        Card(String noAgree, String cardNo, String bankName, String cardType, String phone) {
            this.noAgree = noAgree;
            this.cardNo = cardNo;
            this.bankName = bankName;
            this.cardType = cardType;
            this.phone = phone;
        }
    }

    /** An SMS code sent and what it confirms: a payment (with a new card or not) or a phone change. */
    static class Pending {
        final String kind;
        final String code;
        final String phone;
        final String noAgree;
        final Card newCard;

        Pending(String kind, String code, String phone, String noAgree, Card newCard) {
            this.kind = kind;
            this.code = code;
            this.phone = phone;
            this.noAgree = noAgree;
            this.newCard = newCard;
        }
    }

    static final String OID_PARTNER = "201800000001";
    static final String KEY_VERSION = "stub-1";
    /** The unpaid answer: this stand-in takes no money. */
    static final String UNPAID_CODE = "2008";
    static final String UNPAID_MSG = "支付未完成，订单未支付";

    private static final SecureRandom RANDOM = new SecureRandom();

    private final Function<String, Order> lookup;
    private final KeyPair keys;
    private final Map<String, Order> orders = new HashMap<>();
    private final Map<String, List<Card>> cards = new HashMap<>();
    private final Map<String, Pending> pending = new HashMap<>();
    private final Map<String, String> lastSms = new HashMap<>();
    private HttpServer http;
    private String rootUrl;

    public PayGateway() {
        this(null);
    }

    /** @param lookup the order a payment token stands for, or null (e.g. the backend stand-in's payments) */
    public PayGateway(Function<String, Order> lookup) {
        this.lookup = lookup;
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(2048);
            keys = generator.generateKeyPair();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // ---------------------------------------------------------------- own server

    /** Starts on the given port (0 = a free one); returns the root URL, e.g. http://127.0.0.1:41234 */
    public synchronized String start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/gateway", this);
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

    /** The SDK's server address setting (garlevel.server.url) for this stand-in. */
    public String serverUrl() {
        return rootUrl + "/gateway/pay/";
    }

    /** A new order of this stand-in; returns the gateway URL the SDK takes (llsdk://…?token=…). */
    public synchronized String newOrder(double amount, String subject, String userId) {
        String token = hex(16);
        orders.put(token, new Order("NO" + hex(6), amount, subject, userId));
        return "llsdk://" + rootUrl.substring("http://".length()) + "/gateway/pay?token=" + token;
    }

    /** Binds a card for a user, as an earlier signing would have. */
    public synchronized void addCard(String userId, String cardNo, String bankName, String phone) {
        cardsOf(userId).add(new Card(hex(8), cardNo, bankName, "0", phone));
    }

    /** The user's bound cards' numbers and phones ("number/phone"); for tests. */
    public synchronized List<String> cards(String userId) {
        List<String> list = new ArrayList<>();
        for (Card c : cardsOf(userId)) {
            list.add(c.cardNo + "/" + c.phone);
        }
        return list;
    }

    /** The last SMS code sent for a token; for tests only. */
    public synchronized String lastSmsCode(String token) {
        return lastSms.get(token);
    }

    // ---------------------------------------------------------------- HTTP

    @Override
    public void handle(HttpExchange ex) throws IOException {
        JsonObject answer;
        try {
            String path = ex.getRequestURI().getPath();
            String name = path.substring(path.lastIndexOf('/') + 1);
            JsonObject body = new JsonParser().parse(new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8))
                    .getAsJsonObject();
            if (body.has("busi_encryption_area")) {
                if (!KEY_VERSION.equals(str(body, "ver_pub_key"))) {
                    answer = renewKey();
                    send(ex, answer);
                    return;
                }
                body = new JsonParser().parse(open(str(body, "busi_encryption_area"))).getAsJsonObject();
            }
            synchronized (this) {
                answer = call(name, body);
            }
        } catch (Exception e) {
            answer = res("9999", "系统错误");
        }
        send(ex, answer);
    }

    private JsonObject call(String name, JsonObject p) {
        String token = str(p, "token");
        Order order = order(token);
        if (order == null) {
            return res("1003", "支付token无效或已过期");
        }
        switch (name) {
            case "bankcardprepay":
            case "bankcardsigninit":
                return session(token, order);
            case "bankcardbin":
                return cardBin(str(p, "card_no").replace(" ", ""));
            case "bankcardpay":
                return p.has("verify_code") ? payVerify(token, order, p) : payApply(token, order, p);
            case "bankcardapply":
                return apply(token, order, p);
            case "bankcardverify":
                return verify(token, order, p);
            case "bankcardunbind":
                return unbind(order, str(p, "no_agree"));
            default:
                return res("9999", "接口不存在");
        }
    }

    /** Token info: the order, the pay mode (SMS) and the user's bound cards. */
    private JsonObject session(String token, Order order) {
        JsonObject r = res("0000", "交易成功");
        r.addProperty("token", token);
        r.addProperty("oid_partner", OID_PARTNER);
        r.addProperty("user_id", order.userId);
        r.addProperty("no_order", order.orderNo);
        r.addProperty("money_order", String.format("%.2f", order.amount));
        r.addProperty("name_goods", order.subject);
        r.addProperty("flag_pay_product", "0");
        r.addProperty("join_mode", "0");
        r.addProperty("mod_passwd", "4");
        r.addProperty("support_banks", "工商银行、建设银行、招商银行等");
        JsonArray list = new JsonArray();
        for (Card c : cardsOf(order.userId)) {
            JsonObject card = new JsonObject();
            card.addProperty("no_agree", c.noAgree);
            card.addProperty("card_no", c.cardNo);
            card.addProperty("bank_name", c.bankName);
            card.addProperty("card_type", c.cardType);
            card.addProperty("bind_mob", c.phone);
            list.add(card);
        }
        r.add("bind_cards", list);
        return r;
    }

    /** Card bin: the bank and the fields to fill (name, ID, phone; credit cards also CVV2 and expiry). */
    private JsonObject cardBin(String cardNo) {
        if (!validCardNo(cardNo)) {
            return res("1102", "卡号无效，请核对后重新输入");
        }
        boolean credit = cardNo.startsWith("4") || cardNo.startsWith("5");
        JsonObject item = new JsonObject();
        item.addProperty("cardno", cardNo);
        item.addProperty("bankname", bankName(cardNo));
        item.addProperty("bankcode", cardNo.substring(0, 6));
        item.addProperty("cardtype", credit ? "1" : "0");
        item.addProperty("cardname", credit ? "信用卡" : "借记卡");
        item.addProperty("cardlength", String.valueOf(cardNo.length()));
        item.addProperty("fill_element_flag", credit ? "11011111" : "11011001");
        item.addProperty("agreementList", "[]");
        JsonArray list = new JsonArray();
        list.add(item);
        JsonObject r = res("0000", "交易成功");
        r.addProperty("cardList", list.toString());
        return r;
    }

    /** Pay request: checks the card (bound or new) and sends the SMS code that confirms it. */
    private JsonObject payApply(String token, Order order, JsonObject p) {
        Card card;
        if (p.has("no_agree")) {
            card = card(order.userId, str(p, "no_agree"));
            if (card == null) {
                return res("1120", "签约协议号无效");
            }
            pending.put(token, new Pending("pay", code(token), card.phone, card.noAgree, null));
        } else {
            String cardNo = str(p, "card_no");
            if (!validCardNo(cardNo)) {
                return res("1102", "卡号无效，请核对后重新输入");
            }
            if (str(p, "acct_name").isEmpty() || !str(p, "id_no").matches("[0-9]{17}[0-9Xx]")) {
                return res("1104", "持卡人姓名或证件号有误");
            }
            if (!str(p, "bind_mob").matches("1[0-9]{10}")) {
                return res("1101", "手机号格式错误");
            }
            boolean credit = cardNo.startsWith("4") || cardNo.startsWith("5");
            card = new Card(hex(8), cardNo, bankName(cardNo), credit ? "1" : "0", str(p, "bind_mob"));
            pending.put(token, new Pending("pay", code(token), card.phone, null, card));
        }
        JsonObject r = res("8888", "短信验证码已发送");
        r.addProperty("bind_mob", card.phone.substring(0, 3) + "****" + card.phone.substring(7));
        return r;
    }

    /** Pay confirmation: a right code signs a new card, then the payment is answered unpaid. */
    private JsonObject payVerify(String token, Order order, JsonObject p) {
        Pending sent = pending.get(token);
        if (sent == null || !"pay".equals(sent.kind) || !sent.code.equals(str(p, "verify_code"))) {
            return res("1112", "短信验证码错误，请重新输入");
        }
        pending.remove(token);
        if (sent.newCard != null) {
            cardsOf(order.userId).add(sent.newCard);
        }
        JsonObject notify = res(UNPAID_CODE, UNPAID_MSG);
        notify.addProperty("oid_partner", OID_PARTNER);
        notify.addProperty("no_order", order.orderNo);
        notify.addProperty("money_order", String.format("%.2f", order.amount));
        JsonObject r = res(UNPAID_CODE, UNPAID_MSG);
        r.addProperty("error_show_mode", "1");
        r.addProperty("pay_notify", notify.toString());
        return r;
    }

    /** SMS code for a phone change (no_agree, bind_mob) or a signing (no_order). */
    private JsonObject apply(String token, Order order, JsonObject p) {
        String phone = str(p, "bind_mob");
        String noAgree = str(p, "no_agree");
        if (!noAgree.isEmpty() && card(order.userId, noAgree) == null) {
            return res("1120", "签约协议号无效");
        }
        if (p.has("bind_mob") && !phone.matches("1[0-9]{10}")) {
            return res("1101", "手机号格式错误");
        }
        pending.put(token, new Pending(p.has("bind_mob") ? "phone" : "sign", code(token), phone, noAgree, null));
        JsonObject r = res("0000", "短信验证码已发送");
        r.addProperty("no_agree", noAgree);
        return r;
    }

    private JsonObject verify(String token, Order order, JsonObject p) {
        Pending sent = pending.get(token);
        if (sent == null || !sent.code.equals(str(p, "verify_code"))) {
            return res("1112", "短信验证码错误，请重新输入");
        }
        pending.remove(token);
        Card card = card(order.userId, sent.noAgree);
        if ("phone".equals(sent.kind) && card != null) {
            card.phone = sent.phone;
        }
        JsonObject r = res("0000", "交易成功");
        if ("sign".equals(sent.kind)) {
            r.add("sign_notify", res("0000", "签约成功"));
        }
        return r;
    }

    private JsonObject unbind(Order order, String noAgree) {
        Iterator<Card> it = cardsOf(order.userId).iterator();
        while (it.hasNext()) {
            if (it.next().noAgree.equals(noAgree)) {
                it.remove();
                return res("0000", "解绑成功");
            }
        }
        return res("1120", "签约协议号无效");
    }

    // ---------------------------------------------------------------- helpers

    private Order order(String token) {
        Order o = orders.get(token);
        if (o == null && lookup != null && !token.isEmpty()) {
            o = lookup.apply(token);
        }
        return o;
    }

    private List<Card> cardsOf(String userId) {
        return cards.computeIfAbsent(userId, k -> new ArrayList<>());
    }

    private Card card(String userId, String noAgree) {
        for (Card c : cardsOf(userId)) {
            if (c.noAgree.equals(noAgree)) {
                return c;
            }
        }
        return null;
    }

    private String code(String token) {
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        lastSms.put(token, code);
        return code;
    }

    /** Luhn check over 13 to 19 digits. */
    static boolean validCardNo(String cardNo) {
        if (!cardNo.matches("[0-9]{13,19}")) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < cardNo.length(); i++) {
            int d = cardNo.charAt(cardNo.length() - 1 - i) - '0';
            if (i % 2 == 1) {
                d = d * 2 > 9 ? d * 2 - 9 : d * 2;
            }
            sum += d;
        }
        return sum % 10 == 0;
    }

    private static String bankName(String cardNo) {
        if (cardNo.startsWith("622202")) {
            return "工商银行";
        }
        if (cardNo.startsWith("621700")) {
            return "建设银行";
        }
        return "银联";
    }

    /** 4444: the client sealed with an unknown key; here is ours. */
    private JsonObject renewKey() {
        JsonObject r = res("4444", "公钥已更新");
        r.addProperty("pub_key", Base64.getEncoder().encodeToString(keys.getPublic().getEncoded()));
        r.addProperty("ver_pub_key", KEY_VERSION);
        return r;
    }

    /** Opens the SDK's envelope: prefix$RSA(AES key)$IV$nonce$AES-CBC(data), parts in Base64. */
    private String open(String envelope) throws Exception {
        String[] parts = envelope.split("\\$");
        Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        rsa.init(Cipher.DECRYPT_MODE, keys.getPrivate());
        byte[] aesKey = rsa.doFinal(Base64.getDecoder().decode(parts[1]));
        Cipher aes = Cipher.getInstance("AES/CBC/PKCS5Padding");
        aes.init(Cipher.DECRYPT_MODE, new SecretKeySpec(aesKey, "AES"),
                new IvParameterSpec(parts[2].getBytes(StandardCharsets.UTF_8)));
        return new String(aes.doFinal(Base64.getDecoder().decode(parts[4])), StandardCharsets.UTF_8);
    }

    private static JsonObject res(String code, String msg) {
        JsonObject r = new JsonObject();
        r.addProperty("ret_code", code);
        r.addProperty("ret_msg", msg);
        return r;
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    private static String hex(int bytes) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < bytes; i++) {
            sb.append(String.format("%02x", RANDOM.nextInt(256)));
        }
        return sb.toString();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, JsonObject body) throws IOException {
        byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    /** Command line: PayGateway [port] (default 8089); prints the setting that points the SDK at it. */
    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        PayGateway gateway = new PayGateway();
        gateway.start(port);
        System.out.println("-Dgarlevel.server.url=" + gateway.serverUrl());
    }
}
