/*
 * Scales each gallery item around its center by 1 - 0.2 * |fraction|. The centered item keeps full
 * size, fraction 0.5 gives 0.9, and the clamped range bottoms out at 0.8.
 */
package com.talveza.artifact.widget.layoutmanager;

import android.view.View;

/**
 * 画廊缩放效果：居中条目原大，两侧条目按离中心的距离缩小
 */
public class ScaleTransformer implements GalleryLayoutManager.ItemTransformer {

    @Override
    public void transformItem(GalleryLayoutManager layoutManager, View item, float fraction) {
        item.setPivotX(item.getWidth() / 2f);
        item.setPivotY(item.getHeight() / 2f);
        float scale = 1 - 0.2f * Math.abs(fraction);
        item.setScaleX(scale);
        item.setScaleY(scale);
    }
}
