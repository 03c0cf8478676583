/*
 * Static holder for the current payment or signing session, shared by every screen in the process.
 * parseTokenFromUrl stores the token, parse stores the server's init response and builds the
 * bound-card and agreement lists from it, and the getters read single keys back from that
 * response. Before parse the getters return "" because info starts as an empty object, while the
 * two lists stay null; clear puts everything back into that state.
 */
package com.garlevel.securepay.token.model;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 本次支付/签约的会话信息: 令牌、订单、入网模式、预置卡信息、已签约卡
 */
public final class PaymentSession {

    private static TokenInfo tokenInfo;
    private static JSONObject info = new JSONObject();
    private static List<BankCard> bankCards;
    private static List<Agreement> agreements;

    private PaymentSession() {
    }

    public static void clear() {
        tokenInfo = null;
        // Reset to a new empty object rather than null, so the string getters keep returning ""
        // instead of throwing.
        info = new JSONObject();
        bankCards = null;
        agreements = null;
    }

    /** 从网关URL中提取token */
    public static void parseTokenFromUrl(String url) {
        // Takes everything after the first "?token=": "pay?token=ab12" gives "ab12", and any later
        // parameters stay attached. If the marker is missing, indexOf gives -1 and the substring
        // starts at index 6.
        tokenInfo = new TokenInfo(url.substring(url.indexOf("?token=") + 7));
    }

    /** 保存预支付/签约初始化的返回信息 */
    public static void parse(JSONObject jo) {
        // The response object is kept by reference, so later edits to jo show through every
        // getter.
        info = jo;
        // A new list is made on each parse, even without bind_cards, so getBankCards is non-null
        // afterwards and any earlier list is dropped.
        bankCards = new ArrayList<BankCard>();
        JSONArray cards = jo.optJSONArray("bind_cards");
        // The null check sits in the loop condition, so a missing bind_cards array just skips the
        // loop.
        for (int i = 0; cards != null && i < cards.length(); i++) {
            JSONObject c = cards.optJSONObject(i);
            BankCard card = new BankCard();
            card.setAgreementNo(c.optString("no_agree"));
            card.setBankCode(c.optString("bank_code"));
            card.setBankName(c.optString("bank_name"));
            card.setCardType(c.optString("card_type"));
            // Only "1" maps to 信用卡; "0", an empty value or any other card_type becomes 借记卡.
            card.setCardTypeName("1".equals(card.getCardType()) ? "信用卡" : "借记卡");
            card.setCardNo(c.optString("card_no"));
            card.setBindMobile(c.optString("bind_mob"));
            card.setCardStatus("0");
            bankCards.add(card);
        }
        agreements = new ArrayList<Agreement>();
        try {
            // agreementList is read as a string and parsed, defaulting to "[]"; if it holds an
            // array, optString gives its JSON text, which parses the same way.
            JSONArray array = new JSONArray(jo.optString("agreementList", "[]"));
            for (int i = 0; i < array.length(); i++) {
                Agreement ag = new Agreement();
                ag.setTitle(array.getJSONObject(i).optString("agreement_title"));
                ag.setUrl(array.getJSONObject(i).optString("agreement_url"));
                agreements.add(ag);
            }
        } catch (JSONException e) {
            // On bad JSON the error is printed and agreements keeps the entries added before the
            // failure, possibly none.
            e.printStackTrace();
        }
    }

    public static TokenInfo getTokenInfo() {
        return tokenInfo;
    }

    /** 已签约卡 */
    public static List<BankCard> getBankCards() {
        // Returns the live list, so a removal such as an unbind changes what every caller sees;
        // null before parse or after clear.
        return bankCards;
    }

    public static List<Agreement> getAgreements() {
        return agreements;
    }

    /** 商户号 oid_partner */
    public static String getOidPartner() {
        // Every getter from here on reads one key from info with optString, which gives "" when
        // the key is missing.
        return info.optString("oid_partner");
    }

    public static String getUserId() {
        return info.optString("user_id");
    }

    /** 商户订单号 no_order */
    public static String getNoOrder() {
        return info.optString("no_order");
    }

    /** 交易金额(元) money_order */
    public static String getMoneyOrder() {
        return info.optString("money_order");
    }

    /** 商品名称 name_goods */
    public static String getPayAmount() {
        return info.optString("name_goods");
    }

    /** 产品类型 flag_pay_product */
    public static String getCardBrand() {
        return info.optString("flag_pay_product");
    }

    /** 入网模式 join_mode */
    public static String getBankCode() {
        return info.optString("join_mode");
    }

    /** 支付信息验证模式 mod_passwd */
    public static String getModPasswd() {
        return info.optString("mod_passwd");
    }

    /** 短信验证码模式: disable 时不限定6位数字 */
    public static String getVerifyCodeMode() {
        return info.optString("verify_code_mode");
    }

    /** 支持银行说明 */
    public static String getSupportBanks() {
        return info.optString("support_banks");
    }

    /** 零秒模式的协议号 no_agree */
    public static String getNoAgree() {
        return info.optString("no_agree");
    }

    /** 预置卡号 */
    public static String getCardNo() {
        return info.optString("card_no");
    }

    public static String getMaskedCardNo() {
        return info.optString("card_no_masked");
    }

    public static String getAcctName() {
        return info.optString("acct_name");
    }

    public static String getIdType() {
        return info.optString("id_type");
    }

    public static String getIdNumber() {
        return info.optString("id_no");
    }

    /** 预留手机号 bind_mob */
    public static String getUserPhone() {
        return info.optString("bind_mob");
    }

    public static String getCardBankCode() {
        return info.optString("bank_code");
    }

    public static String getCardBankName() {
        return info.optString("bank_name");
    }

    /** 卡类型 0借记卡 1信用卡 */
    public static String getCardType() {
        return info.optString("card_type");
    }

    /** 需填要素标志 */
    public static String getFillElementFlag() {
        return info.optString("fill_element_flag");
    }
}
