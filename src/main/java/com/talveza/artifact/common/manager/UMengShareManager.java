/*
 * Shares one web page, with a title, a description and a thumbnail, through the UMeng social SDK
 * to a single chosen platform. The outcome is reported as a short toast.
 */
package com.talveza.artifact.common.manager;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.Toast;

import com.talveza.artifact.R;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

/**
 * 友盟分享
 */
public class UMengShareManager {

    /**
     * 分享网页
     *
     * @param url         网页地址
     * @param title       标题
     * @param description 描述
     * @param imageUrl    缩略图地址，为空时用应用图标
     * @param platform    分享平台（微信好友/朋友圈）
     */
    public static void shareWeb(final Activity activity, String url, String title, String description, String imageUrl, SHARE_MEDIA platform) {
        UMWeb web = new UMWeb(url);
        web.setTitle(title);
        web.setDescription(description);
        // An empty or null imageUrl falls back to the launcher icon, so a thumbnail is always set.
        web.setThumb(TextUtils.isEmpty(imageUrl) ? new UMImage(activity, R.mipmap.ic_launcher) : new UMImage(activity, imageUrl));
        new ShareAction(activity)
                .setPlatform(platform)
                .withMedia(web)
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA platform) {
                    }

                    @Override
                    public void onResult(SHARE_MEDIA platform) {
                        // The toast uses the captured activity itself, not the application context
                        // that ToastManager uses.
                        Toast.makeText(activity, "分享成功", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onError(SHARE_MEDIA platform, Throwable t) {
                        Toast.makeText(activity, "分享失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA platform) {
                        Toast.makeText(activity, "分享取消", Toast.LENGTH_SHORT).show();
                    }
                })
                .share();
    }
}
