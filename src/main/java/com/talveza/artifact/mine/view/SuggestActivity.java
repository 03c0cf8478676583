package com.talveza.artifact.mine.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talveza.artifact.R;
import com.talveza.artifact.common.base.BaseModel;
import com.talveza.artifact.common.base.BasePresenterActivity;
import com.talveza.artifact.common.manager.ToastManager;
import com.talveza.artifact.common.utils.StringUtils;
import com.talveza.artifact.mine.impl.SuggestView;
import com.talveza.artifact.mine.model.SuggestModel;
import com.talveza.artifact.mine.presenter.SuggestPresenter;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

/**
 * 意见反馈
 */
public class SuggestActivity extends BasePresenterActivity<SuggestPresenter> implements SuggestView {

    /** 选择图片 */
    private static final int REQUEST_IMG = 1;

    @BindView(R.id.suggest_edt)
    EditText suggestEdt;
    @BindView(R.id.suggest_img)
    ImageView suggestImg;

    private byte[] img;
    private String imgUrl;

    @Override
    public SuggestPresenter setPresenter() {
        return new SuggestPresenter(this);
    }

    @Override
    protected void initView() {
        super.initView();
        titleManager.setTitleTxt("意见反馈");
        titleManager.setLeftLayout(0, R.mipmap.back_left_img);
        mPresenter.setSuggestView(this);
    }

    @OnClick({R.id.suggest_img, R.id.suggest_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.suggest_img:
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                startActivityForResult(intent, REQUEST_IMG);
                break;
            case R.id.suggest_btn:
                String content = suggestEdt.getText().toString().trim();
                if (StringUtils.isEmpty(content)) {
                    ToastManager.showToast(context, "请输入您的意见或建议");
                    return;
                }
                mPresenter.getSuggest(context, content, imgUrl);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_IMG || resultCode != Activity.RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        try (InputStream in = getContentResolver().openInputStream(data.getData())) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            img = out.toByteArray();
            mPresenter.getUploadImg(context, img);
        } catch (Exception e) {
            ToastManager.showToast(context, "图片读取失败");
        }
    }

    /**
     * 图片上传成功
     */
    @Override
    public void onUploadImgData(SuggestModel model) {
        imgUrl = model.getUrl();
        suggestImg.setImageBitmap(BitmapFactory.decodeByteArray(img, 0, img.length));
    }

    /**
     * 反馈提交成功
     */
    @Override
    public void onSuggestData(BaseModel model) {
        ToastManager.showToast(context, model.getMsg());
        finish();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_suggest;
    }
}
