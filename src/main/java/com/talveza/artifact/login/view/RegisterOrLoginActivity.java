/*
 * Lets a user enter a phone number, asks the presenter whether it is known, and opens password
 * login, registration or password recovery according to the returned code, passing the number
 * along. The number is saved in a field at click time so the later callback can forward it.
 * onGetRegister stores the returned token and phone in the application and opens the main screen.
 */
package com.talveza.artifact.login.view;

import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.talveza.artifact.R;
import com.talveza.artifact.common.base.BaseApplication;
import com.talveza.artifact.common.base.BaseModel;
import com.talveza.artifact.common.base.BasePresenterActivity;
import com.talveza.artifact.common.manager.ToastManager;
import com.talveza.artifact.common.manager.UIManager;
import com.talveza.artifact.common.utils.AppUtils;
import com.talveza.artifact.login.impl.RegisterOrLoginView;
import com.talveza.artifact.login.model.LoginModel;
import com.talveza.artifact.login.presenter.RegisterOrLoginPresenter;
import com.talveza.artifact.widget.ClearEditText;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

/**
 * 登录/注册入口: 输入手机号, 已注册去密码登录, 未注册去注册
 */
public class RegisterOrLoginActivity extends BasePresenterActivity<RegisterOrLoginPresenter> implements RegisterOrLoginView {
    @BindView(R.id.phone_edt)
    ClearEditText phoneEdt;
    @BindView(R.id.login_btn)
    Button loginBtn;

    /**
     * Starts empty and is overwritten on every click, before the length check, so even a rejected
     * entry replaces it.
     */
    private String phone = "";

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_register_or_login;
    }

    @Override
    public RegisterOrLoginPresenter setPresenter() {
        return new RegisterOrLoginPresenter(this);
    }

    @Override
    protected void initView() {
        super.initView();
        // Hands the presenter this activity as its RegisterOrLoginView, which receives
        // onGetCheckPhone and onGetRegister.
        mPresenter.setRegisterView(this);
        titleManager.setLeftLayout(0, R.mipmap.back_left_img);
        watchEditText(phoneEdt);
    }

    @Override
    protected void onInputEmptyChanged(boolean isEmpty) {
        loginBtn.setEnabled(isEmpty);
    }

    @OnClick(R.id.login_btn)
    public void onViewClicked(View view) {
        // requireNonNull throws if the field has no Editable.
        phone = Objects.requireNonNull(phoneEdt.getText()).toString().trim();
        // Only the trimmed length is checked here; for example, a 10-character entry shows the
        // toast and sends nothing.
        if (phone.length() != 11) {
            ToastManager.showToast(context, "请输入正确的手机号");
            return;
        }
        mPresenter.checkPhone(context, phone);
    }

    /**
     * 200 已注册去密码登录, 402 未注册去注册, 403 未设置密码去找回密码
     */
    @Override
    public void onGetCheckPhone(BaseModel baseModel) {
        Map<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        switch (baseModel.getCode()) {
            case 200:
                UIManager.switcher(context, map, LoginPwdActivity.class);
                break;
            case 402:
                UIManager.switcher(context, map, RegisterActivity.class);
                break;
            case 403:
                UIManager.switcher(context, map, ZhaoPwdActivity.class);
                break;
            // Any other code leaves the user on this screen, because finish is skipped.
            default:
                return;
        }
        finish();
    }

    @Override
    public void onGetRegister(LoginModel loginModel) {
        AppUtils.hintKbTwo(context);
        // The token is saved as the user id and the phone as the account before MainActivity
        // starts.
        BaseApplication.getInstance().setUserId(loginModel.getToken());
        BaseApplication.getInstance().setAccount(loginModel.getPhone());
        UIManager.switcher(context, MainActivity.class);
        finish();
    }
}
