/*
 * Holds one custom view to add to the authorization page, the area it goes into and its callback
 * interface; clear drops the view and callback references so they can be released, while
 * rootViewId is kept.
 */
package com.obnolio.loginmobileauth.Utils;

import android.view.View;

/**
 * 描述：授权页动态添加的自定义控件
 */
public class CustomViewConfig {
    private View view;
    //1导航栏，其他为内容区
    private int rootViewId;
    private CustomViewInterface customInterface;

    public CustomViewConfig(View view, int rootViewId, CustomViewInterface customInterface) {
        this.view = view;
        this.rootViewId = rootViewId;
        this.customInterface = customInterface;
    }

    public View getView() {
        return view;
    }

    public int getRootViewId() {
        return rootViewId;
    }

    public CustomViewInterface getCustomInterface() {
        return customInterface;
    }

    public void clear() {
        view = null;
        customInterface = null;
    }
}
