/*
 * Holds the mall order list that MallOrderListAdapter renders row by row. Each MallOrderList entry
 * is a plain holder, mostly strings, whose codes the adapter interprets. status and sendStatus
 * become the row label, goodsType "1" selects the physical-order detail screen, and id is the only
 * value passed on tap.
 */
package com.talveza.artifact.mine.model;

import com.talveza.artifact.common.base.BaseModel;

import java.util.List;

/**
 * 商城订单列表
 */
public class MallOrderListModel extends BaseModel {

    private List<MallOrderList> list;

    public List<MallOrderList> getList() {
        return list;
    }

    public void setList(List<MallOrderList> list) {
        this.list = list;
    }

    public static class MallOrderList {

        private String id;
        private String orderno;
        private String goodsName;
        /**
         * Loaded into the row by Glide; a null value leaves the placeholder drawable showing.
         */
        private String img;
        private String goodsType;
        /**
         * Shown as "x" followed by this text, so "3" appears as x3 and null as xnull.
         */
        private String num;
        /**
         * A String that the adapter parses with Double.parseDouble. Only values above zero are
         * shown, so "0" or "0.00" hides the cash part.
         */
        private String money;
        /**
         * An int, so an unset value is 0 and the adapter then leaves the points part out.
         */
        private int mallPoint;
        private String status;
        private String sendStatus;
        /**
         * Displayed in the row's type_tv.
         */
        private String createDateStr;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getOrderno() {
            return orderno;
        }

        public void setOrderno(String orderno) {
            this.orderno = orderno;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getGoodsType() {
            return goodsType;
        }

        public void setGoodsType(String goodsType) {
            this.goodsType = goodsType;
        }

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public int getMallPoint() {
            return mallPoint;
        }

        public void setMallPoint(int mallPoint) {
            this.mallPoint = mallPoint;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getSendStatus() {
            return sendStatus;
        }

        public void setSendStatus(String sendStatus) {
            this.sendStatus = sendStatus;
        }

        public String getCreateDateStr() {
            return createDateStr;
        }

        public void setCreateDateStr(String createDateStr) {
            this.createDateStr = createDateStr;
        }
    }
}
