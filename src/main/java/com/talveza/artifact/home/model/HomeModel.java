/*
 * Response model for recharge product lists, which RechargePresenter and HomePresenter read after
 * a 200 code and pass to their views. Its three lists hold HomeRecharge items, each a group of
 * mostly string fields that can move between Android components as a Parcelable. writeToParcel and
 * the Parcel constructor must list fields in the same order, because a Parcel is read back by
 * position with no field names.
 */
package com.talveza.artifact.home.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.talveza.artifact.common.base.BaseModel;

import java.util.List;

public class HomeModel extends BaseModel {


    /**
     * The list fields start null and stay null until a setter or the response parser fills them,
     * so callers should check before iterating.
     */
    private List<HomeRecharge> list1;
    private List<HomeRecharge> list2;
    private List<HomeRecharge> retrunremai;
    /**
     * count is a String, so any arithmetic on it needs parsing by the caller.
     */
    private String count;

    public List<HomeRecharge> getRetrunremai() {
        return retrunremai;
    }

    public void setRetrunremai(List<HomeRecharge> retrunremai) {
        this.retrunremai = retrunremai;
    }

    public List<HomeRecharge> getList1() {
        return list1;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public void setList1(List<HomeRecharge> list1) {
        this.list1 = list1;
    }

    public List<HomeRecharge> getList2() {
        return list2;
    }

    public void setList2(List<HomeRecharge> list2) {
        this.list2 = list2;
    }

    public static class HomeRecharge implements Parcelable {
        /**
         * postage is the only double and adviceMoney1 the only int; every other field, including
         * prices, discount and discountMoney, is a String, so numeric use needs parsing.
         */
        private double postage;
        private String isFree;
        private String id;
        private String goodsName;
        private String discount;
        private String activityDiscount;
        private String cycle;
        private String val;
        private String prices;
        private String discountMoney;
        private String goodsType;
        private String label;
        private int adviceMoney1;

        /**
         * Prints all thirteen fields, including the int and double ones, for logging.
         */
        @Override
        public String toString() {
            return "HomeRecharge{" +
                    "id='" + id + '\'' +
                    ", goodsName='" + goodsName + '\'' +
                    ", discount='" + discount + '\'' +
                    ", activityDiscount='" + activityDiscount + '\'' +
                    ", cycle='" + cycle + '\'' +
                    ", val='" + val + '\'' +
                    ", prices='" + prices + '\'' +
                    ", discountMoney='" + discountMoney + '\'' +
                    ", goodsType='" + goodsType + '\'' +
                    ", label='" + label + '\'' +
                    ", adviceMoney1=" + adviceMoney1 +
                    ", postage=" + postage +
                    ", isFree='" + isFree + '\'' +
                    '}';
        }

        public String getIsFree() {
            return isFree;
        }

        public void setIsFree(String isFree) {
            this.isFree = isFree;
        }

        public double getPostage() {
            return postage;
        }

        public void setPostage(double postage) {
            this.postage = postage;
        }

        /**
         * Only public constructor, and there is no no-arg one: it sets goodsName and leaves the
         * other strings null, adviceMoney1 at 0 and postage at 0.0.
         */
        public HomeRecharge(String goodsName) {
            this.goodsName = goodsName;
        }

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

        public String getDiscount() {
            return discount;
        }

        public void setDiscount(String discount) {
            this.discount = discount;
        }

        public String getActivityDiscount() {
            return activityDiscount;
        }

        public void setActivityDiscount(String activityDiscount) {
            this.activityDiscount = activityDiscount;
        }

        public String getCycle() {
            return cycle;
        }

        public void setCycle(String cycle) {
            this.cycle = cycle;
        }

        public String getVal() {
            return val;
        }

        public void setVal(String val) {
            this.val = val;
        }

        public String getPrices() {
            return prices;
        }

        public void setPrices(String prices) {
            this.prices = prices;
        }

        public String getDiscountMoney() {
            return discountMoney;
        }

        public void setDiscountMoney(String discountMoney) {
            this.discountMoney = discountMoney;
        }

        public String getGoodsType() {
            return goodsType;
        }

        public void setGoodsType(String goodsType) {
            this.goodsType = goodsType;
        }

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public int getAdviceMoney1() {
            return adviceMoney1;
        }

        public void setAdviceMoney1(int adviceMoney1) {
            this.adviceMoney1 = adviceMoney1;
        }

        /**
         * Returns 0 because no file descriptors are written.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes ten strings (id through label), then adviceMoney1 as int, postage as double and
         * isFree as string. A new field must be appended here and read at the same position in the
         * Parcel constructor.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.id);
            dest.writeString(this.goodsName);
            dest.writeString(this.discount);
            dest.writeString(this.activityDiscount);
            dest.writeString(this.cycle);
            dest.writeString(this.val);
            dest.writeString(this.prices);
            dest.writeString(this.discountMoney);
            dest.writeString(this.goodsType);
            dest.writeString(this.label);
            dest.writeInt(this.adviceMoney1);
            dest.writeDouble(this.postage);
            dest.writeString(this.isFree);
        }

        /**
         * Package-private and called by CREATOR; it reads in exactly the write order. If postage
         * were read before adviceMoney1, the double would be read from the int's position and
         * every later value, including isFree, would shift and come back wrong.
         */
        HomeRecharge(Parcel in) {
            this.id = in.readString();
            this.goodsName = in.readString();
            this.discount = in.readString();
            this.activityDiscount = in.readString();
            this.cycle = in.readString();
            this.val = in.readString();
            this.prices = in.readString();
            this.discountMoney = in.readString();
            this.goodsType = in.readString();
            this.label = in.readString();
            this.adviceMoney1 = in.readInt();
            this.postage = in.readDouble();
            this.isFree = in.readString();
        }

        /**
         * Android looks up this static field by the name CREATOR when unparcelling; newArray
         * returns a typed array whose slots are all null.
         */
        public static final Parcelable.Creator<HomeRecharge> CREATOR = new Parcelable.Creator<HomeRecharge>() {
            @Override
            public HomeRecharge createFromParcel(Parcel source) {
                return new HomeRecharge(source);
            }

            @Override
            public HomeRecharge[] newArray(int size) {
                return new HomeRecharge[size];
            }
        };
    }
}
