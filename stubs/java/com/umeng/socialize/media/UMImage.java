// Stand-in for Umeng share's UMImage (the registry does not serve Umeng).
package com.umeng.socialize.media;

import android.content.Context;

/**
 * 分享用图片：网络地址或资源 id
 */
public class UMImage {
    private final Object image;

    public UMImage(Context context, String imageUrl) {
        this.image = imageUrl;
    }

    public UMImage(Context context, int imageRes) {
        this.image = imageRes;
    }
}
