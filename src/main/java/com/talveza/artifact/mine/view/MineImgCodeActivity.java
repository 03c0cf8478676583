/*
 * Shows the user's QR code image and, when a share link is passed in, adds a share button to the
 * title bar. initView reads the "qrcode" and "shareUrl" extras from the launching intent and fills
 * in a fixed share title and subtitle. Only after that does it wire the share dialog, so the
 * lambdas use the filled-in fields. The image is loaded with Glide from the server root plus
 * "/hykweb" plus the qrcode path, with a placeholder shown until the download finishes.
 */
package com.talveza.artifact.mine.view;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.bumptech.glide.request.RequestOptions;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.talveza.artifact.GlideApp;
import com.talveza.artifact.R;
import com.talveza.artifact.common.ServiceConfig;
import com.talveza.artifact.common.base.BaseActivity;
import com.talveza.artifact.common.manager.DialogManager;
import com.talveza.artifact.common.manager.UMengShareManager;
import com.talveza.artifact.common.utils.StringUtils;

/**
 * 我的二维码界面
 */

public class MineImgCodeActivity extends BaseActivity {
    @BindView(R.id.mine_code_img)
    ImageView mineCodeImg;

    /**
     * Starts as an empty string so the image URL can still be built when there is no intent,
     * though getStringExtra turns it into null when the extra is absent.
     */
    private String qrcode= "";
    String shareUrl;//分享链接
    String shareSonTitle;//分享副标题
    String shareTitle;//分享标题

    @Override
    protected void initView() {
        super.initView();
        titleManager.setTitleTxt("我的二维码");
        titleManager.setLeftLayout(0, R.mipmap.back_left_img);
        Intent intent = getIntent();
        if (intent != null){
            qrcode = intent.getStringExtra("qrcode");
            shareUrl = intent.getStringExtra("shareUrl");
        }
        shareTitle = "注册享受超低折扣充值";
        shareSonTitle = "中石化中石油合作充值平台，注册即送大量新手红包！";
        // The title and subtitle are always non-empty here, so the share button appears only when
        // the intent carried a non-empty shareUrl.
        if (!StringUtils.isEmpty(shareTitle) && !StringUtils.isEmpty(shareSonTitle) && !StringUtils.isEmpty(shareUrl)) {
            titleManager.setRightLayout(0, R.mipmap.icon_share, () -> {
                // The first listener shares to WEIXIN and the second to WEIXIN_CIRCLE. Both send
                // the same link, title and subtitle, with an empty string as the fourth argument.
                DialogManager.getShareDialog(context,
                        v -> UMengShareManager.shareWeb(context, shareUrl, shareTitle, shareSonTitle, "", SHARE_MEDIA.WEIXIN),
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                UMengShareManager.shareWeb(context, shareUrl, shareTitle, shareSonTitle, "", SHARE_MEDIA.WEIXIN_CIRCLE);
                            }
                        })
                        .show();
            });
        }

        RequestOptions placeholderOption = new RequestOptions().placeholder(R.mipmap.no_square_banner);
        // The path is joined with no separator, so a qrcode of "/img/a.png" gives root +
        // "/hykweb/img/a.png", and the extra must carry its own leading slash.
        GlideApp.with(context)
                .asDrawable()
                .load(ServiceConfig.getRootUrl() + "/hykweb" + qrcode)
                .apply(placeholderOption)
                .into(mineCodeImg);

    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_mine_img_code;
    }
}
