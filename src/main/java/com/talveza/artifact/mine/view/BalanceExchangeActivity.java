/*
 * Lets the user top up their balance by entering a card number and a key. initView hands this
 * activity to the presenter and watches both inputs. The click handler checks that both fields are
 * filled before passing their text to the presenter. When the presenter reports success through
 * onBalanceExchange, a bus event is posted and a confirmation dialog closes the screen once
 * confirmed.
 */
package com.talveza.artifact.mine.view;

import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.talveza.artifact.R;
import com.talveza.artifact.common.base.BaseModel;
import com.talveza.artifact.common.base.BasePresenterActivity;
import com.talveza.artifact.common.eventbus.BusBalanceExchange;
import com.talveza.artifact.common.manager.DialogManager;
import com.talveza.artifact.common.manager.ToastManager;
import com.talveza.artifact.common.utils.StringUtils;
import com.talveza.artifact.mine.impl.BalanceExchangeView;
import com.talveza.artifact.mine.presenter.BalanceExchangePresenter;
import com.talveza.artifact.widget.ClearEditText;

import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

/**
 * 充值余额
 */
public class BalanceExchangeActivity extends BasePresenterActivity<BalanceExchangePresenter> implements BalanceExchangeView {

    @BindView(R.id.num_edt)
    ClearEditText numEdt;
    @BindView(R.id.pwd_edt)
    ClearEditText pwdEdt;
    @BindView(R.id.button)
    Button button;

    @Override
    public BalanceExchangePresenter setPresenter() {
        return new BalanceExchangePresenter(this);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_exchange_balance;
    }

    @Override
    protected void initView() {
        super.initView();

        // Registers this activity with the presenter as its BalanceExchangeView, the interface
        // whose onBalanceExchange callback this class implements.
        mPresenter.setBalanceExchangeView(this);

        titleManager.setTitleTxt("我的余额");
        titleManager.setLeftLayout(0, R.mipmap.back_left_img);

        watchEditText(numEdt);
        watchEditText(pwdEdt);
    }

    @Override
    protected void onInputEmptyChanged(boolean isEmpty) {
        // The button's enabled state follows the flag passed in, unchanged.
        button.setEnabled(isEmpty);
    }

    @OnClick(R.id.button)
    public void onViewClicked() {
        // requireNonNull throws NullPointerException if the field returns null text; an empty
        // number shows a toast and stops before any request.
        if (StringUtils.isEmpty(Objects.requireNonNull(numEdt.getText()).toString())) {
            ToastManager.showToast(context, "请输入充值卡号");
            return;
        }
        if (StringUtils.isEmpty(Objects.requireNonNull(pwdEdt.getText()).toString())) {
            ToastManager.showToast(context, "请输入充值秘钥");
            return;
        }
        // Both fields are read again here, after both checks have passed.
        mPresenter.getBalanceExchangeData(context, numEdt.getText().toString(), pwdEdt.getText().toString());
    }

    @Override
    public void onBalanceExchange(BaseModel data) {
        // The event is posted before the dialog appears, so subscribers hear of the top-up even if
        // the dialog is never confirmed.
        EventBus.getDefault().post(new BusBalanceExchange());
        DialogManager.showSureHintDialog(context, "充值成功", new DialogManager.ISureOnClickListener() {
            @Override
            public void onConfirm() {
                // The screen closes only when the user confirms the dialog.
                finish();
            }
        });
    }
}
