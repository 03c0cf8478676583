/*
 * Settings screen that shows the app version, the masked login account and the inviter id. It
 * opens the address list, the system settings or the QR-code page and handles logout. Version
 * and account come from local sources in initView, and the presenter then loads the profile into
 * onGetMineInfo. The QR-code action depends on that profile having arrived.
 */
package com.talveza.artifact.mine.view;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talveza.artifact.R;
import com.talveza.artifact.common.base.BaseApplication;
import com.talveza.artifact.common.base.BaseModel;
import com.talveza.artifact.common.base.BasePresenterActivity;
import com.talveza.artifact.common.manager.ToastManager;
import com.talveza.artifact.common.manager.UIManager;
import com.talveza.artifact.common.utils.AppUtils;
import com.talveza.artifact.common.utils.StringUtils;
import com.talveza.artifact.mine.impl.MineInfoView;
import com.talveza.artifact.mine.model.MineInfoModel;
import com.talveza.artifact.mine.model.MineIntegralModel;
import com.talveza.artifact.mine.presenter.MineInfoPresenter;

import java.util.HashMap;
import java.util.Map;

/**
 * 设置
 */
public class MineCenterActivity extends BasePresenterActivity<MineInfoPresenter> implements MineInfoView {

    @BindView(R.id.version_tv)
    TextView versionTv;
    @BindView(R.id.phone_tv)
    TextView phoneTv;
    @BindView(R.id.invitation_tv)
    TextView invitationTv;
    /**
     * Set only by a response that includes a user; the QR-code click reads it.
     */
    private MineInfoModel model;

    @Override
    public MineInfoPresenter setPresenter() {
        return new MineInfoPresenter(this);
    }

    @Override
    protected void initView() {
        super.initView();
        mPresenter.setMineInfoView(this);
        titleManager.setTitleTxt("设置");
        titleManager.setLeftLayout(0, R.mipmap.back_left_img);
        // The version text comes from AppUtils.getVersionName, not from the server.
        versionTv.setText(AppUtils.getVersionName(context));
        String account = BaseApplication.getInstance().getAccount();
        // The account is shown masked through hideNoUserPhone. A null or empty account shows "--"
        // instead.
        if(!StringUtils.isEmpty(account)) {
            phoneTv.setText(StringUtils.hideNoUserPhone(account));
        }else {
            phoneTv.setText("--");
        }
        mPresenter.getMineInfo(context);
    }

    @OnClick({R.id.address_edt, 2131296940, R.id.exit_btn, 2131296591, R.id.my_img_code_ll})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // This does nothing until a profile with a non-empty qrcode has loaded. A tap before
            // the response arrives is ignored.
            case R.id.my_img_code_ll:
                if(model != null && model.getJysqUser() != null && !StringUtils.isEmpty(model.getJysqUser().getQrcode())) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("qrcode", model.getJysqUser().getQrcode());
                    UIManager.switcher(context, map, MineImgCodeActivity.class);
                }
                break;
            case R.id.address_edt:
                UIManager.switcher(context, AddressListActivity.class);
                break;
            case R.id.set_ll:
                UIManager.switcher(context, AppSettingActivity.class);
                break;
            // Logs out through the application before closing this screen.
            case R.id.exit_btn:
                BaseApplication.getInstance().exitLogin(context);
                finish();
                break;
        }
    }

    @Override
    public void onGetMineInfo(MineInfoModel model) {
        // A response without a user does not replace the cached model, so any earlier profile
        // stays usable.
        if(model.getJysqUser() != null) {
            this.model = model;
            // An empty inviter id leaves the invitation text as the layout set it.
            if(!StringUtils.isEmpty(model.getJysqUser().getInviterId())) {
                invitationTv.setText(model.getJysqUser().getInviterId());
            }
        }
    }

    @Override
    public void onIntegral(MineIntegralModel model) {

    }

    @Override
    public void onGetUpdateMineInfo(BaseModel model) {
        // Shows a confirmation message when the presenter reports a profile update.
        ToastManager.showToast(context, "修改成功");
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_mine_center;
    }

}
