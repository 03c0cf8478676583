/*
 * Callback contract reporting a clicked view, its item and the item's position.
 */
package com.talveza.artifact.widget.marquee.util;

import android.view.View;

/**
 * 点击监听事件（回调后，自行根据具体项目修改该类）
 */

public interface OnItemClickListener<V extends View, E> {

    void onItemClickListener(V v, E e, int position);

}
