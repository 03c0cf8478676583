/*
 * Lists categories, each Mall having a name, a value and its own goodsList of MallData items.
 * MallData carries display fields plus the price fields that pointType chooses between: cash
 * price, cash plus points, or points only.
 */
package com.talveza.artifact.mall.model;

import com.talveza.artifact.common.base.BaseModel;

import java.util.List;

/**
 * 积分商城: 分类和每类的商品
 */
public class MallModel extends BaseModel {

    /**
     * Null until set; categories come in list order.
     */
    private List<Mall> list;

    public List<Mall> getList() {
        return list;
    }

    public void setList(List<Mall> list) {
        this.list = list;
    }

    /**
     * One category; name and value are plain Strings, and no link between them is checked.
     */
    public static class Mall {

        private String name;
        private String value;
        private List<MallData> goodsList;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public List<MallData> getGoodsList() {
            return goodsList;
        }

        public void setGoodsList(List<MallData> goodsList) {
            this.goodsList = goodsList;
        }

        public static class MallData {

            private String id;
            private String goodsName;
            private String viewpic;
            /**
             * Held as a String, so test it with "1".equals(ishot) rather than as a number.
             */
            private String ishot;//1 热卖
            /**
             * Also a String; a null pointType matches none of the listed codes.
             */
            private String pointType;//0 现金 1 现金加积分 2 积分
            private double prices;
            /**
             * deAmout and dePoint describe the same deduction: with deAmout 5.0 and dePoint 500,
             * 500 points cover 5.0 of the price.
             */
            private double deAmout;//积分抵扣的金额
            private int dePoint;//抵扣用的积分
            /**
             * goodsPoint is a String while dePoint is an int, so parse goodsPoint before comparing
             * it or doing arithmetic with points.
             */
            private String goodsPoint;//积分价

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

            public String getIshot() {
                return ishot;
            }

            public void setIshot(String ishot) {
                this.ishot = ishot;
            }

            public String getPointType() {
                return pointType;
            }

            public void setPointType(String pointType) {
                this.pointType = pointType;
            }

            public double getPrices() {
                return prices;
            }

            public void setPrices(double prices) {
                this.prices = prices;
            }

            public double getDeAmout() {
                return deAmout;
            }

            public void setDeAmout(double deAmout) {
                this.deAmout = deAmout;
            }

            public int getDePoint() {
                return dePoint;
            }

            public void setDePoint(int dePoint) {
                this.dePoint = dePoint;
            }

            public String getGoodsPoint() {
                return goodsPoint;
            }

            public void setGoodsPoint(String goodsPoint) {
                this.goodsPoint = goodsPoint;
            }
        }
    }
}
