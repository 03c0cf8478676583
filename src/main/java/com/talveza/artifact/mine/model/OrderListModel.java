/*
 * Holds the fuel-card top-up order list as OrderList entries. Each has an order number, goods name
 * and image, type and status codes, a card number and an amount. Every field has a plain accessor
 * and no checks, and the codes stay strings, so they must be compared as text.
 */
package com.talveza.artifact.mine.model;

import com.talveza.artifact.common.base.BaseModel;

import java.util.List;

/**
 * 油卡充值订单列表
 */
public class OrderListModel extends BaseModel {

    private List<OrderList> list;

    public List<OrderList> getList() {
        return list;
    }

    public void setList(List<OrderList> list) {
        this.list = list;
    }

    public static class OrderList {

        private String orderNo;
        private String goodsName;
        private String goodsImg;
        private String goodsType;//0 套餐 其他 即时充值
        /**
         * Independent of oilStatus; nothing here links the two codes, so a paid order may be
         * paired with either oil status.
         */
        private String orderStatus;//0 待支付 1 支付中 2 已支付 3 超时 4 失效 5 暂停 6 退款
        private String oilStatus;//0 未完成 1 已完成
        /**
         * A String, so leading zeros in the card number are kept.
         */
        private String cardNo;
        /**
         * A double, so summing 0.1 and 0.2 gives 0.30000000000000004; totals built from amt should
         * be rounded for display.
         */
        private double amt;

        public String getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public String getGoodsImg() {
            return goodsImg;
        }

        public void setGoodsImg(String goodsImg) {
            this.goodsImg = goodsImg;
        }

        public String getGoodsType() {
            return goodsType;
        }

        public void setGoodsType(String goodsType) {
            this.goodsType = goodsType;
        }

        public String getOrderStatus() {
            return orderStatus;
        }

        public void setOrderStatus(String orderStatus) {
            this.orderStatus = orderStatus;
        }

        public String getOilStatus() {
            return oilStatus;
        }

        public void setOilStatus(String oilStatus) {
            this.oilStatus = oilStatus;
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
    }
}
