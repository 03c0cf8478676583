/*
 * Personal account model that extends BaseModel with money totals, a red-package count, balance,
 * points and a sign string, plus a list of MineData entries that each describe one card with its
 * number, name, type, money figures and id. Each accessor is a plain field read or write with no
 * checks or conversion.
 */
package com.talveza.artifact.mine.model;

import com.talveza.artifact.common.base.BaseModel;

import java.util.List;

/**
 * *****************************************************
 * <p/>
 * 功能模块: 个人模型类
 *******************************************************/
public class MineModel extends BaseModel {
    /**
     * The money fields are primitive doubles, so an absent value reads as 0.0 and binary rounding
     * applies; format them before display.
     */
    private double userReadyMoney;//待定账
    private double userEndMoney;//已定账
    private int countRedPackage;//待使用红包
    private double accountBalance;//余额
    /**
     * Long rather than int, so point totals above 2147483647 still fit.
     */
    private long point;//积分
    private String sign;//标记
    /**
     * Null until setList is called; getList hands back the same list reference, so changes made
     * through it change this model.
     */
    private List<MineData> list;

    public long getPoint() {
        return point;
    }

    public void setPoint(long point) {
        this.point = point;
    }

    public List<MineData> getList() {
        return list;
    }
    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setList(List<MineData> list) {
        this.list = list;
    }

    public double getUserReadyMoney() {
        return userReadyMoney;
    }

    public void setUserReadyMoney(double userReadyMoney) {
        this.userReadyMoney = userReadyMoney;
    }

    public double getUserEndMoney() {
        return userEndMoney;
    }

    public void setUserEndMoney(double userEndMoney) {
        this.userEndMoney = userEndMoney;
    }

    public int getCountRedPackage() {
        return countRedPackage;
    }

    public void setCountRedPackage(int countRedPackage) {
        this.countRedPackage = countRedPackage;
    }

    public double getAccountBalance() {
        return accountBalance;
    }

    public void setAccountBalance(double accountBalance) {
        this.accountBalance = accountBalance;
    }

    /**
     * Inner non-static class, so building one directly needs an enclosing MineModel, for example
     * model.new MineData().
     */
    public class MineData{
        /**
         * The field is spelled oliCardNo and its getter and setter use the same spelling, so
         * renaming it also renames the accessors.
         */
        private String oliCardNo;
        private String name;
        private String oilType;
        private double money;
        /**
         * waitMoney, ydzMoney, sjdzMoney and surplusAdd are separate doubles; nothing here derives
         * one from another or keeps them consistent.
         */
        private double waitMoney;
        private double ydzMoney;
        private double sjdzMoney;
        /**
         * The id is a String, so compare it with equals rather than ==.
         */
        private String id;
        private double surplusAdd;

        public String getOliCardNo() {
            return oliCardNo;
        }

        public void setOliCardNo(String oliCardNo) {
            this.oliCardNo = oliCardNo;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getOilType() {
            return oilType;
        }

        public void setOilType(String oilType) {
            this.oilType = oilType;
        }

        public double getMoney() {
            return money;
        }

        public void setMoney(double money) {
            this.money = money;
        }

        public double getWaitMoney() {
            return waitMoney;
        }

        public void setWaitMoney(double waitMoney) {
            this.waitMoney = waitMoney;
        }

        public double getYdzMoney() {
            return ydzMoney;
        }

        public void setYdzMoney(double ydzMoney) {
            this.ydzMoney = ydzMoney;
        }

        public double getSjdzMoney() {
            return sjdzMoney;
        }

        public void setSjdzMoney(double sjdzMoney) {
            this.sjdzMoney = sjdzMoney;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public double getSurplusAdd() {
            return surplusAdd;
        }

        public void setSurplusAdd(double surplusAdd) {
            this.surplusAdd = surplusAdd;
        }
    }

}
