/*
 * Sends user feedback through two requests that the caller links. getUploadImg uploads an image as
 * Base64 text and returns a SuggestModel through onUploadImgData. getSuggest submits the feedback
 * text together with an image URL. Nothing here carries the upload result into getSuggest; the URL
 * is passed in by the caller, or null when there is no image. Both requests carry the token and
 * report 200 replies to the SuggestView.
 */
package com.talveza.artifact.mine.presenter;

import android.content.Context;
import android.util.Base64;

import com.talveza.artifact.common.UrlConfig;
import com.talveza.artifact.common.base.BaseApplication;
import com.talveza.artifact.common.base.BaseModel;
import com.talveza.artifact.common.base.BasePresenter;
import com.talveza.artifact.common.manager.ToastManager;
import com.talveza.artifact.common.net.MyObserver;
import com.talveza.artifact.common.net.NetWorks;
import com.talveza.artifact.mine.impl.SuggestView;
import com.talveza.artifact.mine.model.SuggestModel;

import java.util.Map;

public class SuggestPresenter extends BasePresenter {
    private SuggestView suggestView;

    public SuggestPresenter(Context context) {
        super(context);
    }

    public void setSuggestView(SuggestView suggestView) {
        this.suggestView = suggestView;
    }

    /**
     * 上传反馈图片
     */
    public void getUploadImg(final Context context, byte[] img) {
        Map<String, String> map = UrlConfig.getCommonMap();
        map.put("token", BaseApplication.getInstance().getUserId_2());
        // NO_WRAP keeps the encoded image on one line with no newline characters. Every 3 bytes
        // become 4 characters, so a 3000-byte image is sent as a 4000-character value.
        map.put("img", Base64.encodeToString(img, Base64.NO_WRAP));
        NetWorks.getInstance().getUploadImg(context, map, new MyObserver<SuggestModel>() {
            @Override
            public void onNext(SuggestModel model) {
                try {
                    if (200 == model.getCode()) {
                        suggestView.onUploadImgData(model);
                    } else {
                        ToastManager.showToast(context, model.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                ToastManager.showToast(context, e);
            }
        });
    }

    /**
     * 提交意见反馈
     */
    public void getSuggest(final Context context, String content, String imgUrl) {
        Map<String, String> map = UrlConfig.getCommonMap();
        map.put("token", BaseApplication.getInstance().getUserId_2());
        map.put("content", content);
        // A null imgUrl is sent as an empty string, so the request always has the key; content
        // gets no such default.
        map.put("imgUrl", imgUrl == null ? "" : imgUrl);
        NetWorks.getInstance().getSuggest(context, map, new MyObserver<BaseModel>() {
            @Override
            public void onNext(BaseModel model) {
                try {
                    if (200 == model.getCode()) {
                        suggestView.onSuggestData(model);
                    } else {
                        ToastManager.showToast(context, model.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                ToastManager.showToast(context, e);
            }
        });
    }

    @Override
    protected void detachView() {
        // After this, a late reply's view call throws inside onNext and is only printed.
        this.suggestView = null;
    }
}
