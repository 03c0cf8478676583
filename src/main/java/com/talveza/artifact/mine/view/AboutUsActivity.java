/*
 * Shows the About Us screen: it sets the title and the back icon and fills the version text with
 * the app name, " V" and the version name from AppUtils.
 */
package com.talveza.artifact.mine.view;

import android.widget.TextView;

import butterknife.BindView;

import com.talveza.artifact.R;
import com.talveza.artifact.common.base.BasePresenterActivity;
import com.talveza.artifact.common.utils.AppUtils;
import com.talveza.artifact.mine.impl.AboutUsView;
import com.talveza.artifact.mine.presenter.AboutUsPresenter;

/**
 * 关于我们: 应用名称和版本号
 */
public class AboutUsActivity extends BasePresenterActivity<AboutUsPresenter> implements AboutUsView {

    @BindView(R.id.version_tv)
    TextView versionTv;

    @Override
    public AboutUsPresenter setPresenter() {
        return new AboutUsPresenter(this);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_about_us;
    }

    @Override
    protected void initView() {
        super.initView();

        // Registers this activity as the presenter's view, as the other screens do with their
        // presenters.
        mPresenter.setAboutUsView(this);

        titleManager.setTitleTxt("关于我们");
        titleManager.setLeftLayout(0, R.mipmap.back_left_img);

        // The text is the app_name string, a space and "V", then the version name with no space
        // between them.
        versionTv.setText(getString(R.string.app_name) + " V" + AppUtils.getVersionName(context));
    }
}
