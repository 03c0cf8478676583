// Stand-in for youth Banner 1.4.10's ImageLoader (the registry does not serve this version).
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

/**
 * 轮播图图片加载器：把 path 指向的图片显示到 imageView
 */
public abstract class ImageLoader {

    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
