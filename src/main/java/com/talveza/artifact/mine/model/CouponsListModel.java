/*
 * Holds the red-packet reply as two lists of the same CouponsListData type, couponsListData and
 * listNot, plus a separate size value. Each entry carries an amount, a threshold, type and status
 * codes, an expiry in seconds and a selection flag. All have plain accessors, and nothing checks
 * one field against another.
 */
package com.talveza.artifact.mine.model;

import com.talveza.artifact.common.base.BaseModel;

import java.util.List;

/**
 * 红包列表: 可用的和不可用的
 */
public class CouponsListModel extends BaseModel {

    /**
     * An independent int; nothing here ties it to the length of either list.
     */
    private int size;
    private List<CouponsListData> couponsListData;
    private List<CouponsListData> listNot;

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public List<CouponsListData> getCouponsListData() {
        return couponsListData;
    }

    public void setCouponsListData(List<CouponsListData> couponsListData) {
        this.couponsListData = couponsListData;
    }

    public List<CouponsListData> getListNot() {
        return listNot;
    }

    public void setListNot(List<CouponsListData> listNot) {
        this.listNot = listNot;
    }

    public static class CouponsListData {

        private String id;
        private String title;
        /**
         * money and minAmount are doubles, so an exact comparison can fail: 0.1 + 0.2 gives
         * 0.30000000000000004, not 0.3.
         */
        private double money;
        private String goodsName;
        /**
         * A String, so the codes in the note must be compared as text, for example
         * "2".equals(getRedType()).
         */
        private String redType;//0 套餐 1 即时充值 2 通用
        private String months;
        private double minAmount;
        private String status;//0 未使用 1 已使用 2 已过期 3 已冻结
        /**
         * Despite its name this is a long. Turning it into milliseconds for Date or Calendar means
         * multiplying by 1000, so 60 becomes 60000.
         */
        private long overTimeStr;//过期时间, 秒
        private boolean noUse;//选择时可用

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public double getMoney() {
            return money;
        }

        public void setMoney(double money) {
            this.money = money;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public String getRedType() {
            return redType;
        }

        public void setRedType(String redType) {
            this.redType = redType;
        }

        public String getMonths() {
            return months;
        }

        public void setMonths(String months) {
            this.months = months;
        }

        public double getMinAmount() {
            return minAmount;
        }

        public void setMinAmount(double minAmount) {
            this.minAmount = minAmount;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public long getOverTimeStr() {
            return overTimeStr;
        }

        public void setOverTimeStr(long overTimeStr) {
            this.overTimeStr = overTimeStr;
        }

        /**
         * A primitive boolean, so it reads false until set.
         */
        public boolean getNoUse() {
            return noUse;
        }

        public void setNoUse(boolean noUse) {
            this.noUse = noUse;
        }
    }
}
