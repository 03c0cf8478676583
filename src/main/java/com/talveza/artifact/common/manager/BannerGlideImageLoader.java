/*
 * Banner image loader that passes each path, whatever its type, straight to Glide for loading into
 * the given ImageView.
 */
package com.talveza.artifact.common.manager;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.youth.banner.loader.ImageLoader;

/**
 * 轮播图图片加载：用 Glide 加载图片地址
 */
public class BannerGlideImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        Glide.with(context).load(path).into(imageView);
    }
}
