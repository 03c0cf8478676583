/*
 * Builds the card management screen in code as a vertical stack: a title bar on top and a list
 * filling the rest. No reference to the list is kept.
 */
package com.garlevel.securepay.token.ui;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.garlevel.securepay.token.model.ViewIds;
import com.garlevel.securepay.token.util.ThemeHelper;

/**
 * 银行卡管理界面: 标题栏、银行卡列表
 */
public class BankcardManageView extends LinearLayout {

    public BankcardManageView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setBackgroundColor(ThemeHelper.getColorValue(context, "ll_bg_activity"));
        addView(new TitleBar(context));

        ListView cardList = new ListView(context);
        // The list is reachable only through this id, so the code showing this view must look it
        // up to attach an adapter.
        cardList.setId(ViewIds.viewId100501);
        // A MATCH_PARENT height inside the vertical parent lets the list take all space below the
        // title bar.
        addView(cardList, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }
}
