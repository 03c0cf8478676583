// Stand-in for the payment gateway's bank-card (token) interfaces (billing: it takes no money; every payment is answered UNPAID).
package com.garlevel.securepay;

import com.garlevel.gateway.PayGateway;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import static com.garlevel.gateway.PayGateway.fail;
import static com.garlevel.gateway.PayGateway.ok;
import static com.garlevel.gateway.PayGateway.str;

/**
 * 银行卡快捷支付接口: token 信息与已签约卡、卡bin、支付短信验证码、签约、修改预留手机号、解绑.
 * Registered on the gateway ({@code new TokenGatewayApis(gateway)}); each request names its bill by token. The SMS
 * codes it sends are printed, and readable by tests ({@link #lastSmsCode}).
 */
public class TokenGatewayApis {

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

    /** An SMS code sent and what it confirms: a payment (with a new card or a bound one), a phone change, a signing. */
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

    private static final SecureRandom RANDOM = new SecureRandom();

    private final PayGateway gateway;
    private final Map<String, List<Card>> cards = new HashMap<>();
    private final Map<String, Pending> pending = new HashMap<>();
    private final Map<String, String> lastSms = new HashMap<>();

    public TokenGatewayApis(PayGateway gateway) {
        this.gateway = gateway;
        api("bankcardprepay", this::session);
        api("bankcardsigninit", this::session);
        api("bankcardbin", (bill, req) -> cardBin(str(req, "card_no").replace(" ", "")));
        api("bankcardpay", (bill, req) -> req.has("verify_code") ? payVerify(bill, req) : payApply(bill, req));
        api("bankcardapply", this::apply);
        api("bankcardverify", this::verify);
        api("bankcardunbind", this::unbind);
    }

    private interface Api {
        JsonObject call(PayGateway.Bill bill, JsonObject req);
    }

    private void api(String path, Api api) {
        gateway.handle(path, req -> {
            PayGateway.Bill bill = gateway.bill(str(req, "token"));
            if (bill == null) {
                return fail("1003", "支付token无效或已过期");
            }
            synchronized (this) {
                return api.call(bill, req);
            }
        });
    }

    /** Binds a card for a user, as an earlier signing would have. */
    public synchronized void addCard(String userId, String cardNo, String bankName, String phone) {
        cardsOf(userId).add(new Card(hex(8), cardNo, bankName, "0", phone));
    }

    /** The user's bound cards as "number/phone"; for tests. */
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

    /** Token info: the bill, the pay mode (SMS) and the user's bound cards. */
    private JsonObject session(PayGateway.Bill bill, JsonObject req) {
        JsonObject r = ok();
        r.addProperty("token", bill.token);
        r.addProperty("oid_partner", bill.oidPartner);
        r.addProperty("user_id", bill.userId);
        r.addProperty("no_order", bill.noOrder);
        r.addProperty("money_order", bill.moneyOrder);
        r.addProperty("name_goods", bill.name);
        r.addProperty("flag_pay_product", "0");
        r.addProperty("join_mode", "0");
        r.addProperty("mod_passwd", "4");
        r.addProperty("support_banks", "工商银行、建设银行等");
        JsonArray list = new JsonArray();
        for (Card c : cardsOf(bill.userId)) {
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
            return fail("1102", "卡号无效，请核对后重新输入");
        }
        // This stub decides the card type only from the first digit (4 or 5 means credit) and the
        // bank only from two fixed prefixes. A real card-bin lookup goes by the issuers' BIN
        // tables instead.
        boolean credit = isCredit(cardNo);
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
        JsonObject r = ok();
        r.addProperty("cardList", list.toString());
        return r;
    }

    /** Pay request: checks the card (bound or new) and sends the SMS code that confirms it. */
    private JsonObject payApply(PayGateway.Bill bill, JsonObject req) {
        Card card;
        if (req.has("no_agree")) {
            card = card(bill.userId, str(req, "no_agree"));
            if (card == null) {
                return fail("1120", "签约协议号无效");
            }
            pending.put(bill.token, new Pending("pay", code(bill.token), card.phone, card.noAgree, null));
        } else {
            String cardNo = str(req, "card_no");
            if (!validCardNo(cardNo)) {
                return fail("1102", "卡号无效，请核对后重新输入");
            }
            if (str(req, "acct_name").isEmpty() || !str(req, "id_no").matches("[0-9]{17}[0-9Xx]")) {
                return fail("1104", "持卡人姓名或证件号有误");
            }
            if (!str(req, "bind_mob").matches("1[0-9]{10}")) {
                return fail("1101", "手机号格式错误");
            }
            card = new Card(hex(8), cardNo, bankName(cardNo), isCredit(cardNo) ? "1" : "0", str(req, "bind_mob"));
            pending.put(bill.token, new Pending("pay", code(bill.token), card.phone, null, card));
        }
        JsonObject r = fail("8888", "短信验证码已发送");
        r.addProperty("bind_mob", card.phone.substring(0, 3) + "****" + card.phone.substring(7));
        return r;
    }

    /** Pay confirmation: a right code signs a new card; the payment itself is answered unpaid, for the merchant. */
    private JsonObject payVerify(PayGateway.Bill bill, JsonObject req) {
        Pending sent = pending.get(bill.token);
        if (sent == null || !"pay".equals(sent.kind) || !sent.code.equals(str(req, "verify_code"))) {
            return fail("1112", "短信验证码错误，请重新输入");
        }
        pending.remove(bill.token);
        if (sent.newCard != null) {
            cardsOf(bill.userId).add(sent.newCard);
        }
        JsonObject r = PayGateway.unpaid(bill);
        r.addProperty("error_show_mode", "1");
        r.addProperty("pay_notify", PayGateway.unpaid(bill).toString());
        return r;
    }

    /** SMS code for a phone change (bind_mob, with the card's no_agree or for the card being paid with) or a signing. */
    private JsonObject apply(PayGateway.Bill bill, JsonObject req) {
        String noAgree = str(req, "no_agree");
        if (!noAgree.isEmpty() && card(bill.userId, noAgree) == null) {
            return fail("1120", "签约协议号无效");
        }
        if (req.has("bind_mob") && !str(req, "bind_mob").matches("1[0-9]{10}")) {
            return fail("1101", "手机号格式错误");
        }
        String kind = req.has("bind_mob") && !req.has("no_order") ? "phone" : "sign";
        pending.put(bill.token, new Pending(kind, code(bill.token), str(req, "bind_mob"), noAgree, null));
        JsonObject r = ok();
        r.addProperty("no_agree", noAgree);
        return r;
    }

    private JsonObject verify(PayGateway.Bill bill, JsonObject req) {
        Pending sent = pending.get(bill.token);
        if (sent == null || !sent.code.equals(str(req, "verify_code"))) {
            return fail("1112", "短信验证码错误，请重新输入");
        }
        pending.remove(bill.token);
        Card card = card(bill.userId, sent.noAgree);
        if ("phone".equals(sent.kind) && card != null) {
            card.phone = sent.phone;
        }
        JsonObject r = ok();
        if ("sign".equals(sent.kind)) {
            r.add("sign_notify", fail("0000", "签约成功"));
        }
        return r;
    }

    private JsonObject unbind(PayGateway.Bill bill, JsonObject req) {
        Iterator<Card> it = cardsOf(bill.userId).iterator();
        while (it.hasNext()) {
            if (it.next().noAgree.equals(str(req, "no_agree"))) {
                it.remove();
                return fail("0000", "解绑成功");
            }
        }
        return fail("1120", "签约协议号无效");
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
        System.out.println("SMS for " + token + ": " + code);
        return code;
    }

    /** Luhn check over 13 to 19 digits. */
    private static boolean validCardNo(String cardNo) {
        if (!cardNo.matches("[0-9]{13,19}")) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < cardNo.length(); i++) {
            int d = cardNo.charAt(cardNo.length() - 1 - i) - '0';
            sum += i % 2 == 1 ? (d * 2 > 9 ? d * 2 - 9 : d * 2) : d;
        }
        return sum % 10 == 0;
    }

    private static boolean isCredit(String cardNo) {
        return cardNo.startsWith("4") || cardNo.startsWith("5");
    }

    private static String bankName(String cardNo) {
        return cardNo.startsWith("622202") ? "工商银行" : cardNo.startsWith("621700") ? "建设银行" : "银联";
    }

    private static String hex(int bytes) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < bytes; i++) {
            sb.append(String.format("%02x", RANDOM.nextInt(256)));
        }
        return sb.toString();
    }
}
