/*
 * Order detail model that extends BaseModel with one nested OrderDetails record, a balance, a sort
 * value and two int flags for payment options; OrderDetails holds identifiers, status strings,
 * money amounts, timestamps and goods info. Each accessor is a direct field read or write, and the
 * class computes nothing, so any relation between the amounts is left to the code that fills and
 * reads it.
 */
package com.talveza.artifact.mine.model;

import com.talveza.artifact.common.base.BaseModel;

public class OrderDetailsModel extends BaseModel {


    /**
     * Null until setJysqOrder is called, so readers must check it before dereferencing.
     */
    private OrderDetails jysqOrder;
    /**
     * A primitive double reads 0.0 when never set, so zero and missing look the same.
     */
    private double balance;
    /**
     * Int sort value that defaults to 0; no range is enforced here.
     */
    private int sort;
    /**
     * Int flags rather than booleans; the class gives their values no meaning and both default to
     * 0.
     */
    private int isShowAli;
    private int isShowWx;

    public int getIsShowWx() {
        return isShowWx;
    }

    public void setIsShowWx(int isShowWx) {
        this.isShowWx = isShowWx;
    }

    public int getIsShowAli() {
        return isShowAli;
    }

    public void setIsShowAli(int isShowAli) {
        this.isShowAli = isShowAli;
    }
    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public OrderDetails getJysqOrder() {
        return jysqOrder;
    }

    public void setJysqOrder(OrderDetails jysqOrder) {
        this.jysqOrder = jysqOrder;
    }

    public double getBalance() {
        return balance;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }


    /**
     * Inner non-static class, so creating one directly needs an enclosing OrderDetailsModel, for
     * example model.new OrderDetails().
     */
    public class OrderDetails {

        private String id;
        private String payDateStr;
        /**
         * sysTime and createTime are longs; nothing here relates them to the string dates
         * payDateStr and createDateStr.
         */
        private long sysTime;
        private String goodsName;
        /**
         * The field is spelled cycel, and its accessors getCycel and setCycel keep that spelling.
         */
        private String cycel;
        private String payType;
        /**
         * orderMoney, redpackageAmt, amt, prices, balancePayment and payableMoney are independent
         * doubles; for example, payableMoney is not derived here from orderMoney minus
         * redpackageAmt.
         */
        private double orderMoney;
        private String oilStatus;//	running
        private double redpackageAmt;
        /**
         * The discount rates are strings, unlike the double amounts, so they must be parsed before
         * any arithmetic.
         */
        private String discount;//	销售折扣
        private String activityDiscount;
        private String cardNo;
        private double amt;
        private double prices;
        private String orderNo;
        /**
         * orderStatus, goodsType, payType and oilStatus are free strings, and no allowed values
         * are checked here.
         */
        private String orderStatus;
        private String goodsType;
        private double balancePayment;
        private String createDateStr;
        private long createTime;
        private String goodsImg;

        private double payableMoney;


        public String getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public String getCardNo() {
            return cardNo;
        }

        public void setCardNo(String cardNo) {
            this.cardNo = cardNo;
        }

        public double getAmt() {
            return amt;
        }

        public void setAmt(double amt) {
            this.amt = amt;
        }

        public String getOrderStatus() {
            return orderStatus;
        }

        public void setOrderStatus(String orderStatus) {
            this.orderStatus = orderStatus;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public String getGoodsType() {
            return goodsType;
        }

        public void setGoodsType(String goodsType) {
            this.goodsType = goodsType;
        }

        public String getPayType() {
            return payType;
        }

        public void setPayType(String payType) {
            this.payType = payType;
        }

        public String getCycel() {
            return cycel;
        }


        public void setCycel(String cycel) {
            this.cycel = cycel;
        }

        public double getRedpackageAmt() {
            return redpackageAmt;
        }

        public void setRedpackageAmt(double redpackageAmt) {
            this.redpackageAmt = redpackageAmt;
        }

        public double getPrices() {
            return prices;
        }

        public void setPrices(double prices) {
            this.prices = prices;
        }

        public String getCreateDateStr() {
            return createDateStr;
        }

        public void setCreateDateStr(String createDateStr) {
            this.createDateStr = createDateStr;
        }

        public String getPayDateStr() {
            return payDateStr;
        }

        public void setPayDateStr(String payDateStr) {
            this.payDateStr = payDateStr;
        }

        public String getDiscount() {
            return discount;
        }

        public void setDiscount(String discount) {
            this.discount = discount;
        }

        public String getActivityDiscount() {
            return activityDiscount;
        }

        public void setActivityDiscount(String activityDiscount) {
            this.activityDiscount = activityDiscount;
        }

        public String getGoodsImg() {
            return goodsImg;
        }

        public void setGoodsImg(String goodsImg) {
            this.goodsImg = goodsImg;
        }

        /**
         * Returns the raw long as stored, with no unit or time zone conversion applied.
         */
        public long getSysTime() {
            return sysTime;
        }

        public void setSysTime(long sysTime) {
            this.sysTime = sysTime;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public double getOrderMoney() {
            return orderMoney;
        }

        public void setOrderMoney(double orderMoney) {
            this.orderMoney = orderMoney;
        }

        public String getOilStatus() {
            return oilStatus;
        }

        public void setOilStatus(String oilStatus) {
            this.oilStatus = oilStatus;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public double getBalancePayment() {
            return balancePayment;
        }

        public void setBalancePayment(double balancePayment) {
            this.balancePayment = balancePayment;
        }

        /**
         * Returns only the stored value; a caller that needs a computed payable amount must derive
         * it elsewhere.
         */
        public double getPayableMoney() {
            return payableMoney;
        }

        public void setPayableMoney(double payableMoney) {
            this.payableMoney = payableMoney;
        }
    }
}
