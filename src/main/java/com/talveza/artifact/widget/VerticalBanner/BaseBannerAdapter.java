/*
 * Holds the item list for a VerticalBannerView. The banner asks getView for its two reusable item
 * views and calls setItem each time one of them must show another item.
 */
package com.talveza.artifact.widget.VerticalBanner;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 竖向轮播适配器：创建条目视图并绑定数据
 *
 * @param <T> 条目数据类型
 */
public abstract class BaseBannerAdapter<T> {
    private final List<T> mData;

    public BaseBannerAdapter(List<T> data) {
        // A null list becomes empty; a non-null list is kept as given, not copied.
        mData = data == null ? new ArrayList<>() : data;
    }

    public int getCount() {
        return mData.size();
    }

    public T getItem(int position) {
        return mData.get(position);
    }

    /**
     * 创建一个条目视图
     */
    public abstract View getView(VerticalBannerView banner);

    /**
     * 把数据绑定到条目视图
     */
    public abstract void setItem(View view, T data);
}
