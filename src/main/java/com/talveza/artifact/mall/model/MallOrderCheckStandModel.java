/*
 * Holds the payment page data: flags for whether Alipay and WeChat show, their order, a price
 * string, and one MallOrder with the order's goods, amounts, times, statuses, delivery address and
 * shipping fields. No member computes anything; each is a plain getter or setter.
 */
package com.talveza.artifact.mall.model;

import com.talveza.artifact.common.base.BaseModel;

/**
 * 商城订单详情和收银台
 */
public class MallOrderCheckStandModel extends BaseModel {

    /**
     * Both flags are ints that default to 0, which by the codes noted means "show", so an instance
     * where they were never set shows both Alipay and WeChat.
     */
    private int isShowAli;//0 显示支付宝
    private int isShowWx;//0 显示微信
    /**
     * Also defaults to 0, which is not 2, so an unset sort does not put Alipay first.
     */
    private int sort;//2 支付宝排在前面
    /**
     * Held as a String, unlike the double prices in MallModel, so it must be parsed before any
     * arithmetic.
     */
    private String prices;
    private MallOrder mallOrder;

    public int getIsShowAli() {
        return isShowAli;
    }

    public void setIsShowAli(int isShowAli) {
        this.isShowAli = isShowAli;
    }

    public int getIsShowWx() {
        return isShowWx;
    }

    public void setIsShowWx(int isShowWx) {
        this.isShowWx = isShowWx;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public String getPrices() {
        return prices;
    }

    public void setPrices(String prices) {
        this.prices = prices;
    }

    public MallOrder getMallOrder() {
        return mallOrder;
    }

    public void setMallOrder(MallOrder mallOrder) {
        this.mallOrder = mallOrder;
    }

    /**
     * Several number-like fields (num, money, status, sendStatus) are Strings, so compare codes
     * with equals, e.g. "2".equals(status) for paid, and parse amounts before adding them.
     */
    public static class MallOrder {

        private String id;
        private String orderno;
        private String goodsName;
        private String img;
        private String num;
        private String money;
        /**
         * mallPoint, by contrast, is an int and reads 0 when never set.
         */
        private int mallPoint;
        /**
         * Being JSON text, it must be parsed, for example with Gson into a List of GoodsSize,
         * before attribute names can be shown; it is null when unset.
         */
        private String mallAttrName;//GoodsSize 列表的 JSON
        /**
         * Both times are whole seconds, so their difference is in seconds too: sysTime 1000 and
         * createTime 400 differ by 600 s, which is 600000 ms for APIs that take milliseconds.
         */
        private long sysTime;//秒
        private long createTime;//秒
        /**
         * These text fields are stored as given; nothing here builds them from createTime or from
         * any other field.
         */
        private String createDateStr;
        private String payDateStr;
        private String payTypeStr;
        /**
         * Null when unset, which matches none of the listed codes; a Java switch on a null String
         * throws NullPointerException, so check for null first.
         */
        private String status;//0 待支付 1 支付中 2 已支付 3 订单超时 4 已失效
        private String sendStatus;//0 待发货 1 已发货 2 已完成
        private String remark;
        /**
         * Separate Strings from MallOneAddress.JysqAddress; changing one object never changes the
         * other.
         */
        private String addressName;
        private String address;
        private String addressPhone;
        /**
         * postid, wltype and wltypeStr are plain Strings with no checks, and they stay null until
         * set.
         */
        private String postid;//快递单号
        private String wltype;
        private String wltypeStr;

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

        public String getMallAttrName() {
            return mallAttrName;
        }

        public void setMallAttrName(String mallAttrName) {
            this.mallAttrName = mallAttrName;
        }

        public long getSysTime() {
            return sysTime;
        }

        public void setSysTime(long sysTime) {
            this.sysTime = sysTime;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public String getCreateDateStr() {
            return createDateStr;
        }

        public void setCreateDateStr(String createDateStr) {
            this.createDateStr = createDateStr;
        }

        public String getPayDateStr() {
            return payDateStr;
        }

        public void setPayDateStr(String payDateStr) {
            this.payDateStr = payDateStr;
        }

        public String getPayTypeStr() {
            return payTypeStr;
        }

        public void setPayTypeStr(String payTypeStr) {
            this.payTypeStr = payTypeStr;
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

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getAddressName() {
            return addressName;
        }

        public void setAddressName(String addressName) {
            this.addressName = addressName;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getAddressPhone() {
            return addressPhone;
        }

        public void setAddressPhone(String addressPhone) {
            this.addressPhone = addressPhone;
        }

        public String getPostid() {
            return postid;
        }

        public void setPostid(String postid) {
            this.postid = postid;
        }

        public String getWltype() {
            return wltype;
        }

        public void setWltype(String wltype) {
            this.wltype = wltype;
        }

        public String getWltypeStr() {
            return wltypeStr;
        }

        public void setWltypeStr(String wltypeStr) {
            this.wltypeStr = wltypeStr;
        }
    }
}
