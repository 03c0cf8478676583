/*
 * Oil plan model that extends BaseModel with two money totals and two lists of OilPlanData, one
 * paired with each total; the class stores them independently and never sums the lists.
 */
package com.talveza.artifact.mine.model;

import com.talveza.artifact.common.base.BaseModel;

import java.util.List;

/**
 * *****************************************************
 * <p/>
 * 文件作用:油卡计划模类
 *******************************************************/
public class OilPlanModel extends BaseModel {
    private double readyMoney;//待定帐金额
    private double endMoney;//已定帐金额
    /**
     * Both lists stay null until set, the getters return the stored references, and nothing checks
     * that a list's sum matches its total.
     */
    private List<OilPlanData> readyList;
    private List<OilPlanData> endList;

    public List<OilPlanData> getEndList() {
        return endList;
    }

    public void setEndList(List<OilPlanData> endList) {
        this.endList = endList;
    }

    public List<OilPlanData> getReadyList() {
        return readyList;
    }

    public void setReadyList(List<OilPlanData> readyList) {
        this.readyList = readyList;
    }

    public double getEndMoney() {
        return endMoney;
    }

    public void setEndMoney(double endMoney) {
        this.endMoney = endMoney;
    }

    public double getReadyMoney() {
        return readyMoney;
    }

    public void setReadyMoney(double readyMoney) {
        this.readyMoney = readyMoney;
    }
}
