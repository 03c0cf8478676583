/*
 * Pairs a list of rule text lines with a list of FreeReceiveOil items, each having an id, a goods
 * name and a stock count.
 */
package com.talveza.artifact.mall.model;

import com.talveza.artifact.common.base.BaseModel;

import java.util.List;

/**
 * 免费领取油卡: 规则和可领的卡
 */
public class FreeReceiveOilModel extends BaseModel {

    /**
     * One String per rule line, kept in the order given.
     */
    private List<String> rule;
    private List<FreeReceiveOil> data;

    public List<String> getRule() {
        return rule;
    }

    public void setRule(List<String> rule) {
        this.rule = rule;
    }

    public List<FreeReceiveOil> getData() {
        return data;
    }

    public void setData(List<FreeReceiveOil> data) {
        this.data = data;
    }

    public static class FreeReceiveOil {

        private String id;
        private String goodsName;
        /**
         * An int that defaults to 0, so an item whose stock was never set reads the same as one
         * with none left.
         */
        private int stock;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public int getStock() {
            return stock;
        }

        public void setStock(int stock) {
            this.stock = stock;
        }
    }
}
