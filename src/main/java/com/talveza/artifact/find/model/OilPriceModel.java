/*
 * Carries one province's fuel prices and their time, all as strings. It has getters only, so its
 * fields stay null unless something other than its own methods fills them. ToDayOilPriceActivity
 * shows each value as it is.
 */
package com.talveza.artifact.find.model;

import com.talveza.artifact.common.base.BaseModel;

/**
 * 今日油价: 省份, 98/95/92/0号油的价格, 日期
 */
public class OilPriceModel extends BaseModel {

    private String prov;
    private String price98;
    private String price95;
    private String price92;
    private String price0;
    private String time;

    public String getProv() {
        return prov;
    }

    public String getPrice98() {
        return price98;
    }

    public String getPrice95() {
        return price95;
    }

    public String getPrice92() {
        return price92;
    }

    public String getPrice0() {
        return price0;
    }

    public String getTime() {
        return time;
    }
}
