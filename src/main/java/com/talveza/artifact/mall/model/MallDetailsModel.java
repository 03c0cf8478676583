/*
 * Carries one MallDetails goods record on top of whatever BaseModel supplies, and lets that record
 * be written into an Android Parcel. The record is a flat bean of strings, doubles and an int,
 * with plain getters and setters. writeToParcel and the Parcel constructor must stay in step,
 * because a Parcel gives values back by position, not by name.
 */
package com.talveza.artifact.mall.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.talveza.artifact.common.base.BaseModel;

public class MallDetailsModel extends BaseModel {

    /**
     * The single goods record this model carries; it stays null until setJysqMallGoods is called,
     * since nothing here initialises it.
     */
    private MallDetails jysqMallGoods;

    public MallDetails getJysqMallGoods() {
        return jysqMallGoods;
    }

    public void setJysqMallGoods(MallDetails jysqMallGoods) {
        this.jysqMallGoods = jysqMallGoods;
    }

    /**
     * Flat goods record that implements Parcelable by hand, so it can be written into a Parcel,
     * for example inside a Bundle, and rebuilt through CREATOR.
     */
    public static class MallDetails implements Parcelable {

        private String goodsName;
        private String goodsTitle;
        private double prices;
        private double money;
        private double freight;
        private String img;
        private int stock;
        private String introcture;
        private String mess;
        private String id;
        private String labels;
        private String goodsType;
        private String category;
        private String attr;

        public String getAttr() {
            return attr;
        }

        public void setAttr(String attr) {
            this.attr = attr;
        }

        /**
         * Debug text listing the fields as name=value pairs, with strings wrapped in single
         * quotes. A null string prints as the word null inside the quotes, so a null goodsName
         * gives goodsName='null'.
         */
        @Override
        @NonNull
        public String toString() {
            return "MallDetails{" +
                    "goodsName='" + goodsName + '\'' +
                    ", goodsTitle='" + goodsTitle + '\'' +
                    ", prices=" + prices +
                    ", money=" + money +
                    ", freight=" + freight +
                    ", img='" + img + '\'' +
                    ", stock=" + stock +
                    ", introcture='" + introcture + '\'' +
                    ", mess='" + mess + '\'' +
                    ", id='" + id + '\'' +
                    ", labels='" + labels + '\'' +
                    ", goodsType='" + goodsType + '\'' +
                    ", category='" + category + '\'' +
                    '}';
        }

        public String getGoodsName() {
            return goodsName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public String getGoodsTitle() {
            return goodsTitle;
        }

        public void setGoodsTitle(String goodsTitle) {
            this.goodsTitle = goodsTitle;
        }

        public double getPrices() {
            return prices;
        }

        public void setPrices(double prices) {
            this.prices = prices;
        }

        public double getMoney() {
            return money;
        }

        public void setMoney(double money) {
            this.money = money;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public int getStock() {
            return stock;
        }

        public void setStock(int stock) {
            this.stock = stock;
        }

        public String getIntrocture() {
            return introcture;
        }

        public void setIntrocture(String introcture) {
            this.introcture = introcture;
        }

        public String getMess() {
            return mess;
        }

        public void setMess(String mess) {
            this.mess = mess;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getLabels() {
            return labels;
        }

        public void setLabels(String labels) {
            this.labels = labels;
        }

        public String getGoodsType() {
            return goodsType;
        }

        public void setGoodsType(String goodsType) {
            this.goodsType = goodsType;
        }

        public String getCategory() {
            return category;
        }

        public void setCategory(String category) {
            this.category = category;
        }

        public double getFreight() {
            return freight;
        }

        public void setFreight(double freight) {
            this.freight = freight;
        }

        /**
         * Returns 0 because the record holds only strings and primitives, with no file descriptors
         * or other special objects.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes all 14 fields in a fixed order: 10 strings, 3 doubles and 1 int. A new field must
         * be added here and in MallDetails(Parcel) at the same position, or every later read picks
         * up the wrong value.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.goodsName);
            dest.writeString(this.goodsTitle);
            dest.writeDouble(this.prices);
            dest.writeDouble(this.money);
            dest.writeDouble(this.freight);
            dest.writeString(this.img);
            dest.writeInt(this.stock);
            dest.writeString(this.introcture);
            dest.writeString(this.mess);
            dest.writeString(this.id);
            dest.writeString(this.labels);
            dest.writeString(this.goodsType);
            dest.writeString(this.category);
            // attr is written last and is also read last in MallDetails(Parcel).
            dest.writeString(this.attr);
        }

        /**
         * Empty constructor, so a record can be built blank and then filled through its setters.
         */
        public MallDetails() {
        }

        /**
         * Rebuilds a record by reading the values back in exactly the order writeToParcel wrote
         * them. Parcel's writeString and readString carry a null string through as null. The
         * constructor is package-private, so outside this package records come back only through
         * CREATOR.
         */
        MallDetails(Parcel in) {
            this.goodsName = in.readString();
            this.goodsTitle = in.readString();
            this.prices = in.readDouble();
            this.money = in.readDouble();
            this.freight = in.readDouble();
            this.img = in.readString();
            this.stock = in.readInt();
            this.introcture = in.readString();
            this.mess = in.readString();
            this.id = in.readString();
            this.labels = in.readString();
            this.goodsType = in.readString();
            this.category = in.readString();
            this.attr = in.readString();
        }

        /**
         * Factory that Android's Parcel machinery looks up by the name CREATOR. createFromParcel
         * delegates to the Parcel constructor, and newArray(3) returns an array with three null
         * slots.
         */
        public static final Creator<MallDetails> CREATOR = new Creator<MallDetails>() {
            @Override
            public MallDetails createFromParcel(Parcel source) {
                return new MallDetails(source);
            }

            @Override
            public MallDetails[] newArray(int size) {
                return new MallDetails[size];
            }
        };
    }
}
