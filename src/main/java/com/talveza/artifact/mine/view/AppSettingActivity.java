/*
 * Settings screen that shows the installed version and asks the presenter for the latest app
 * version as soon as it opens. onGetAppVersion compares the server's version string with the
 * installed version name. When they match, the screen keeps a plain "check for update" label. When
 * they differ, it shows the newer version and fills updateAppBean for the update dialog. The
 * update text's click uses the same comparison: a toast if up to date, otherwise the dialog with
 * the filled bean. It does nothing until a reply containing app data has arrived.
 */
package com.talveza.artifact.mine.view;

import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.talveza.artifact.R;
import com.talveza.artifact.common.base.BasePresenterFragActivity;
import com.talveza.artifact.common.manager.ToastManager;
import com.talveza.artifact.common.utils.AppUtils;
import com.talveza.artifact.mine.impl.AppSettingView;
import com.talveza.artifact.mine.model.AppSettingModel;
import com.talveza.artifact.mine.presenter.AppSettingPresenter;
import com.talveza.artifact.update.UpdateAppManager;
import com.talveza.artifact.update.model.UpdateAppBean;

/**
 * 设置中心
 */
public class AppSettingActivity extends BasePresenterFragActivity<AppSettingPresenter> implements AppSettingView {

    @BindView(R.id.version_tv)
    TextView versionTv;
    @BindView(R.id.update_version_tv)
    TextView updateVersionTv;
    @BindView(R.id.check_update_tv)
    TextView checkUpdateTv;

    /**
     * Created in initView; it shows the update dialog fragment for updateAppBean.
     */
    private UpdateAppManager updateAppManager;  //App应用更新管理器
    /**
     * Starts empty and is filled by onGetAppVersion only when a newer version exists.
     */
    private UpdateAppBean updateAppBean;
    /**
     * Set only when the reply contains app data; onViewClicked stays inert while it is null.
     */
    private AppSettingModel model;

    @Override
    public AppSettingPresenter setPresenter() {
        return new AppSettingPresenter(this);
    }

    @Override
    protected void initView() {
        super.initView();

        mPresenter.setAppSettingView(this);

        titleManager.setLeftLayout(0, R.mipmap.back_left_img);
        titleManager.setTitleTxt("系统设置");

        // For example, a version name of 1.2.0 is shown as "V1.2.0".
        versionTv.setText("V" + AppUtils.getVersionName(context));

        updateAppManager = new UpdateAppManager();
        updateAppBean = new UpdateAppBean();

        mPresenter.getAppVersion();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_set;
    }

    @OnClick(R.id.check_update_tv)
    public void onViewClicked() {
        //App应用版本更新
        if (null != model && null != model.getApp()) {
            // The comparison is plain string equality, so "1.2" and "1.2.0" count as different
            // versions and open the dialog.
            if (model.getApp().getVersion().equals(AppUtils.getVersionName(context))) {
                ToastManager.showToast(context, "当前已是最新版本");
            } else {
                updateAppManager.showDialogFragment(context, updateAppBean);
            }
        }
    }

    @Override
    public void onGetAppVersion(AppSettingModel model) {
        if (null != model && null != model.getApp()) {
            this.model = model;

            if (model.getApp().getVersion().equals(AppUtils.getVersionName(context))) {
                checkUpdateTv.setText("检查更新");
                checkUpdateTv.setTextColor(ContextCompat.getColor(context, R.color.text_color_black));
                updateVersionTv.setVisibility(View.GONE);
            } else {
                checkUpdateTv.setText("立即更新");
                checkUpdateTv.setTextColor(ContextCompat.getColor(context, R.color.home_check));
                updateVersionTv.setText("(可更新V" + model.getApp().getVersion() + ")");
                // The dialog is neither hidden nor forced. The chained setters return the bean, so
                // the version and the server's message are set on the same object.
                updateAppBean.setHideDialog(false);
                updateAppBean.setConstraint(false);
                updateAppBean.setNewApkUrl(model.getApp().getUrl());
                updateAppBean
                        .setNewVersion(model.getApp().getVersion())
                        .setNewContent(model.getApp().getMsg()); //更新说明
            }
        }
    }
}
