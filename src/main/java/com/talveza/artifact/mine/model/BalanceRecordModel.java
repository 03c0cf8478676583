/*
 * Holds the balance exchange history: a MapBean summary beside a list of BalanceRecord rows, each
 * field behind plain accessors. The summary and the list are separate fields, so nothing here
 * checks that the totals match the rows.
 */
package com.talveza.artifact.mine.model;

import com.talveza.artifact.common.base.BaseModel;

import java.util.List;

/**
 * 余额兑换记录
 */
public class BalanceRecordModel extends BaseModel {

    private MapBean map;
    private List<BalanceRecord> list;

    public MapBean getMap() {
        return map;
    }

    public void setMap(MapBean map) {
        this.map = map;
    }

    public List<BalanceRecord> getList() {
        return list;
    }

    public void setList(List<BalanceRecord> list) {
        this.list = list;
    }

    public static class MapBean {

        /**
         * countMoney is a double while count is a String, so a caller doing arithmetic must parse
         * count but not countMoney.
         */
        private double countMoney;
        private String count;

        public double getCountMoney() {
            return countMoney;
        }

        public void setCountMoney(double countMoney) {
            this.countMoney = countMoney;
        }

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }
    }

    public static class BalanceRecord {

        /**
         * A double, so a value such as 0.1 is not exact and display code should round it.
         */
        private double money;
        private String cardno;
        /**
         * useDateStr and timeStr are both plain strings; no date parsing happens here.
         */
        private String useDateStr;
        private String timeStr;

        public double getMoney() {
            return money;
        }

        public void setMoney(double money) {
            this.money = money;
        }

        public String getCardno() {
            return cardno;
        }

        public void setCardno(String cardno) {
            this.cardno = cardno;
        }

        public String getUseDateStr() {
            return useDateStr;
        }

        public void setUseDateStr(String useDateStr) {
            this.useDateStr = useDateStr;
        }

        public String getTimeStr() {
            return timeStr;
        }

        public void setTimeStr(String timeStr) {
            this.timeStr = timeStr;
        }
    }
}
