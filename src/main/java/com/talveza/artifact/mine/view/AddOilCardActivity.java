package com.talveza.artifact.mine.view;

import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talveza.artifact.R;
import com.talveza.artifact.common.base.BaseApplication;
import com.talveza.artifact.common.base.BaseModel;
import com.talveza.artifact.common.base.BasePresenterActivity;
import com.talveza.artifact.common.eventbus.BusAddOil;
import com.talveza.artifact.common.manager.ToastManager;
import com.talveza.artifact.common.utils.StringUtils;
import com.talveza.artifact.mine.impl.AddOilCardView;
import com.talveza.artifact.mine.model.MineModel;
import com.talveza.artifact.mine.presenter.AddOilCardPresenter;
import com.talveza.artifact.widget.ClearEditText;

import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

/**
 * 添加油卡: 选择中石化或中石油, 填写卡号, 持卡人姓名和手机号
 */
public class AddOilCardActivity extends BasePresenterActivity<AddOilCardPresenter> implements AddOilCardView {

    @BindView(R.id.sh_check_img)
    ImageView shCheckImg;
    @BindView(R.id.sy_check_img)
    ImageView syCheckImg;
    @BindView(R.id.num_edt)
    ClearEditText numEdt;
    @BindView(R.id.name_edt)
    ClearEditText nameEdt;
    @BindView(R.id.phone_edt)
    ClearEditText phoneEdt;
    @BindView(R.id.button)
    Button button;

    private int oilType = 0;//0 石化  1 石油

    @Override
    public AddOilCardPresenter setPresenter() {
        return new AddOilCardPresenter(this);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_add_oil_card;
    }

    @Override
    protected void initView() {
        super.initView();

        mPresenter.setAddOilCardView(this);

        titleManager.setTitleTxt("添加油卡");
        titleManager.setLeftLayout(0, R.mipmap.back_left_img);

        selectOilType(0);
        phoneEdt.setText(BaseApplication.getInstance().getAccount());
        watchEditText(numEdt);
        watchEditText(nameEdt);
        watchEditText(phoneEdt);

        mPresenter.getMineOilListData(context);
    }

    @Override
    protected void onInputEmptyChanged(boolean isEmpty) {
        button.setEnabled(isEmpty);
    }

    private void selectOilType(int type) {
        oilType = type;
        shCheckImg.setImageResource(type == 0 ? R.mipmap.recharge_select_icon : R.mipmap.recharge_un_select_icon);
        syCheckImg.setImageResource(type == 1 ? R.mipmap.recharge_select_icon : R.mipmap.recharge_un_select_icon);
    }

    @OnClick({R.id.sh_rl, R.id.sy_rl, R.id.button})
    public void onViewClicked(android.view.View view) {
        switch (view.getId()) {
            case R.id.sh_rl:
                selectOilType(0);
                break;
            case R.id.sy_rl:
                selectOilType(1);
                break;
            case R.id.button:
                String cardNum = Objects.requireNonNull(numEdt.getText()).toString().replace(" ", "");
                String name = Objects.requireNonNull(nameEdt.getText()).toString().trim();
                String phone = Objects.requireNonNull(phoneEdt.getText()).toString().trim();
                if (StringUtils.isEmpty(cardNum)) {
                    ToastManager.showToast(context, "请输入油卡卡号");
                    return;
                }
                if (StringUtils.isEmpty(name)) {
                    ToastManager.showToast(context, "请输入持卡人姓名");
                    return;
                }
                if (StringUtils.isEmpty(phone)) {
                    ToastManager.showToast(context, "请输入手机号");
                    return;
                }
                mPresenter.getAddOilCardData(context, name, String.valueOf(oilType), cardNum, phone);
                break;
        }
    }

    @Override
    public void onGetAddOilCard(BaseModel baseModel) {
        ToastManager.showToast(context, baseModel.getMsg());
        EventBus.getDefault().post(new BusAddOil());
        finish();
    }

    /**
     * 已有油卡时带出持卡人姓名
     */
    @Override
    public void onGetMineData(MineModel mineModel) {
        if (mineModel.getList() != null && !mineModel.getList().isEmpty()
                && StringUtils.isEmpty(Objects.requireNonNull(nameEdt.getText()).toString())) {
            nameEdt.setText(mineModel.getList().get(0).getName());
        }
    }
}
