/*
 * Wraps a list of Mall goods items with name, picture, price and point fields. Only id, goodsName,
 * viewpic and prices have setters; pointType, deAmout, dePoint and goodsPoint can only be read
 * from outside the class.
 */
package com.talveza.artifact.home.model;

import com.talveza.artifact.common.base.BaseModel;

import java.util.List;

/**
 * 商城商品列表
 */
public class HomeMallModel extends BaseModel {

    private List<Mall> list;

    public List<Mall> getList() {
        return list;
    }

    public void setList(List<Mall> list) {
        this.list = list;
    }

    public static class Mall {

        private String id;
        private String goodsName;
        private String viewpic;
        /**
         * A double price; decimal amounts such as 9.9 are not stored exactly, so format the value
         * for display rather than printing it raw.
         */
        private double prices;
        private String pointType;
        private double deAmout;
        private int dePoint;
        private String goodsPoint;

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

        public String getViewpic() {
            return viewpic;
        }

        public void setViewpic(String viewpic) {
            this.viewpic = viewpic;
        }

        public double getPrices() {
            return prices;
        }

        public void setPrices(double prices) {
            this.prices = prices;
        }

        /**
         * This field and the three below have no setters, so code outside this class can read them
         * but never change them.
         */
        public String getPointType() {
            return pointType;
        }

        public double getDeAmout() {
            return deAmout;
        }

        public int getDePoint() {
            return dePoint;
        }

        public String getGoodsPoint() {
            return goodsPoint;
        }
    }
}
