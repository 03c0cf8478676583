/*
 * Plain data holder with public fields: a code and msg pair plus a list of ListBean groups, each
 * with a name, a value and a list of GoodsListBean items describing goods. It has no methods, so
 * its fields are read and written directly.
 */
package com.talveza.artifact.mine.model;

import java.util.List;

public class shoingbean {

    public String code;
    public String msg;
    public List<ListBean> list;

    /**
     * Static nested classes, so each can be created without an outer instance.
     */
    public static class ListBean {

        public String name;
        public String value;
        public List<GoodsListBean> goodsList;

        public static class GoodsListBean {

            public String id;
            public String createDate;
            public String category;
            public String labels;
            public String goodsType;
            public String ishot;
            public double prices;
            public String img;
            public String introcture;
            public String mess;
            public String delFlag;
            public String viewpic;
            public String goodsName;
            public String goodsTitle;
            public String status;
            public int sort;
            public double money;
            public int stock;
            public boolean isNewRecord;
        }
    }
}
