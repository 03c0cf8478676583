/*
 * Plain mutable holder for the result of looking up a card number: bank, card type and length,
 * fields to fill in, and related agreements. Every field starts null, the agreements list
 * included, so callers must check before use. Values stay strings exactly as set, with no parsing
 * or checks here.
 */
package com.garlevel.securepay.token.model;

import java.util.List;

/**
 * 卡bin查询结果: 卡号所属银行与需填要素
 */
public class BankItem {

    private String cardNo;
    private String bankName;
    private String cardType;
    private String bankCode;
    private String cardLength;
    private String cardName;
    private String fillElementFlag;
    private List<Agreement> agreements;

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public String getBankCode() {
        return bankCode;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    /**
     * Card length is a string, so it must be parsed before comparing numbers.
     */
    public String getCardLength() {
        return cardLength;
    }

    public void setCardLength(String cardLength) {
        this.cardLength = cardLength;
    }

    public String getCardName() {
        return cardName;
    }

    public void setCardName(String cardName) {
        this.cardName = cardName;
    }

    /** 需填要素标志, 按位: 1姓名 3证件号 4手机号 5CVV2 6有效期 */
    public String getFillElementFlag() {
        return fillElementFlag;
    }

    public void setFillElementFlag(String fillElementFlag) {
        this.fillElementFlag = fillElementFlag;
    }

    public List<Agreement> getAgreements() {
        return agreements;
    }

    /**
     * The list reference is stored as given, so later changes the caller makes to it show through.
     */
    public void setAgreements(List<Agreement> agreements) {
        this.agreements = agreements;
    }
}
