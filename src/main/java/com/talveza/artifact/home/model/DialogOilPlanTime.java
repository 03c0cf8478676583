/*
 * Carries a plan split into installments: a list of JysqOrder entries, each with its period
 * number, date text and amount. The list keeps the order it was given in, and nothing here sorts
 * by num or sums amt.
 */
package com.talveza.artifact.home.model;

import com.talveza.artifact.common.base.BaseModel;

import java.util.List;

/**
 * 套餐的充值计划: 每期的日期和金额
 */
public class DialogOilPlanTime extends BaseModel {

    /**
     * Null until set, so callers check it before iterating.
     */
    private List<JysqOrder> jysqOrder;

    public List<JysqOrder> getJysqOrder() {
        return jysqOrder;
    }

    public void setJysqOrder(List<JysqOrder> jysqOrder) {
        this.jysqOrder = jysqOrder;
    }

    public static class JysqOrder {

        private int num;//第几期
        private String planDateStr;//到账日期
        /**
         * A double, so adding up periods can show binary rounding; for example 0.1 + 0.2 gives
         * 0.30000000000000004.
         */
        private double amt;//到账金额

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public String getPlanDateStr() {
            return planDateStr;
        }

        public void setPlanDateStr(String planDateStr) {
            this.planDateStr = planDateStr;
        }

        public double getAmt() {
            return amt;
        }

        public void setAmt(double amt) {
            this.amt = amt;
        }
    }
}
