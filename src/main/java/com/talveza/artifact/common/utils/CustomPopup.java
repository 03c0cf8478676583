/*
 * A centered XPopup dialog that shows one image and a close button. The caller supplies, through
 * ICallBackImageSet, how the image is loaded and what a tap on it does. The callback is required,
 * because onCreate calls it without a null check.
 */
package com.talveza.artifact.common.utils;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.talveza.artifact.R;

/**
 * 首页活动弹窗: 一张图片和关闭按钮
 */
public class CustomPopup extends CenterPopupView {

    private final ICallBackImageSet callBack;

    /**
     * 图片加载和点击回调
     */
    public interface ICallBackImageSet {
        void loadImage(ImageView v);

        void btnClick();
    }

    public CustomPopup(@NonNull Context context, ICallBackImageSet callBack) {
        super(context);
        this.callBack = callBack;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_custom;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        ImageView img = findViewById(R.id.popup_img);
        callBack.loadImage(img);
        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the image closes the popup first and then runs the caller's action.
                dismiss();
                callBack.btnClick();
            }
        });
        findViewById(R.id.popup_close_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The close button only dismisses the popup and does not run the callback.
                dismiss();
            }
        });
    }
}
