/*
 * Mutable card record that can travel between Android components as a Parcelable, for example as
 * an Intent extra. Every string field starts as "" rather than null. The parcel constructor reads
 * fields in exactly the order writeToParcel writes them; certificateValidity, cvv2 and validDate
 * are not in that pair, so a copy rebuilt from a parcel holds "" for them.
 */
package com.garlevel.securepay.token.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 银行卡(已签约卡或待签约卡)
 */
public class BankCard implements Parcelable {

    private String agreementNo = "";
    private String bankCode = "";
    private String bankName = "";
    private String cardType = "";
    private String cardTypeName = "";
    private String cardNo = "";
    private String maskedCardNo = "";
    private String acctName = "";
    private String idNo = "";
    private String bindMobile = "";
    private String cardStatus = "";
    private String certificateValidity = "";
    private String cvv2 = "";
    private String validDate = "";

    public BankCard() {
    }

    /**
     * Reads must follow writeToParcel's order one for one; a field added at a different position
     * in either method shifts every field after it.
     */
    protected BankCard(Parcel in) {
        // readString gives back null when null was written, so a field set to null before
        // parceling returns as null, not "".
        agreementNo = in.readString();
        bankCode = in.readString();
        bankName = in.readString();
        cardType = in.readString();
        cardTypeName = in.readString();
        cardNo = in.readString();
        maskedCardNo = in.readString();
        acctName = in.readString();
        idNo = in.readString();
        bindMobile = in.readString();
        cardStatus = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(agreementNo);
        dest.writeString(bankCode);
        dest.writeString(bankName);
        dest.writeString(cardType);
        dest.writeString(cardTypeName);
        dest.writeString(cardNo);
        dest.writeString(maskedCardNo);
        dest.writeString(acctName);
        dest.writeString(idNo);
        dest.writeString(bindMobile);
        dest.writeString(cardStatus);
    }

    @Override
    public int describeContents() {
        // 0 declares that the parcel holds no file descriptors.
        return 0;
    }

    /**
     * Android finds this static field by the name CREATOR to rebuild a BankCard from a parcel;
     * newArray only allocates an empty array.
     */
    public static final Creator<BankCard> CREATOR = new Creator<BankCard>() {
        @Override
        public BankCard createFromParcel(Parcel in) {
            return new BankCard(in);
        }

        @Override
        public BankCard[] newArray(int size) {
            return new BankCard[size];
        }
    };

    /** 签约协议号 no_agree */
    public String getAgreementNo() {
        return agreementNo;
    }

    public void setAgreementNo(String agreementNo) {
        this.agreementNo = agreementNo;
    }

    public String getBankCode() {
        return bankCode;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    /** 卡类型 0借记卡 1信用卡 */
    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public String getCardTypeName() {
        return cardTypeName;
    }

    /**
     * PaymentSession.parse sets this from cardType: "1" gives 信用卡, any other value gives 借记卡.
     */
    public void setCardTypeName(String cardTypeName) {
        this.cardTypeName = cardTypeName;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getMaskedCardNo() {
        return maskedCardNo;
    }

    public void setMaskedCardNo(String maskedCardNo) {
        this.maskedCardNo = maskedCardNo;
    }

    public String getAcctName() {
        return acctName;
    }

    public void setAcctName(String acctName) {
        this.acctName = acctName;
    }

    public String getIdNo() {
        return idNo;
    }

    public void setIdNo(String idNo) {
        this.idNo = idNo;
    }

    public String getBindMobile() {
        return bindMobile;
    }

    public void setBindMobile(String bindMobile) {
        this.bindMobile = bindMobile;
    }

    public String getCardStatus() {
        return cardStatus;
    }

    /**
     * PaymentSession.parse always sets "0" for the cards it builds.
     */
    public void setCardStatus(String cardStatus) {
        this.cardStatus = cardStatus;
    }

    public String getCertificateValidity() {
        return certificateValidity;
    }

    public void setCertificateValidity(String certificateValidity) {
        this.certificateValidity = certificateValidity;
    }

    public String getCvv2() {
        return cvv2;
    }

    public void setCvv2(String cvv2) {
        this.cvv2 = cvv2;
    }

    public String getValidDate() {
        return validDate;
    }

    public void setValidDate(String validDate) {
        this.validDate = validDate;
    }
}
