/*
 * Loads the recharge orders of one oil card by sending oilCardId and page, with no status entry,
 * through the inherited getOrderList, so the results reach the same OrderListView callback.
 */
package com.talveza.artifact.mine.presenter;

import android.content.Context;

import com.talveza.artifact.common.UrlConfig;

import java.util.Map;

/**
 * 一张油卡的充值记录
 */
public class OilOrderListRecordPresenter extends OilOrderListPresenter {

    public OilOrderListRecordPresenter(Context context) {
        super(context);
    }

    public void getOrderListData(final Context context, String oilCardId, int page) {
        Map<String, String> commonMap = UrlConfig.getCommonMap();
        commonMap.put("oilCardId", oilCardId);
        commonMap.put("currPage", String.valueOf(page));
        getOrderList(context, commonMap);
    }
}
