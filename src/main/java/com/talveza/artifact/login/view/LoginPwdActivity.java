/*
 * Password login for the phone number passed in the "phone" extra. The screen shows that number
 * and submits the trimmed password through the presenter's goLogin. The presenter calls back
 * onGetLoginData, which stores the returned token and phone on the application object and opens
 * MainActivity. A title-bar action opens ZhaoActivity for the same number.
 */
package com.talveza.artifact.login.view;

import android.content.Intent;
import android.os.Build;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talveza.artifact.R;
import com.talveza.artifact.common.base.BaseApplication;
import com.talveza.artifact.common.base.BasePresenterActivity;
import com.talveza.artifact.common.manager.TitleManager;
import com.talveza.artifact.common.manager.ToastManager;
import com.talveza.artifact.common.manager.UIManager;
import com.talveza.artifact.common.utils.AppUtils;
import com.talveza.artifact.common.utils.ModelUtils;
import com.talveza.artifact.common.utils.StringUtils;
import com.talveza.artifact.login.impl.LoginView;
import com.talveza.artifact.login.model.LoginModel;
import com.talveza.artifact.login.presenter.LoginPresenter;
import com.talveza.artifact.widget.ClearEditText;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class LoginPwdActivity extends BasePresenterActivity<LoginPresenter> implements LoginView, CompoundButton.OnCheckedChangeListener {
    @BindView(R.id.login_btn)
    Button loginBtn;
    @BindView(R.id.pwd_edt)
    ClearEditText pwdEdt;
    @BindView(R.id.pwd_check_box)
    CheckBox pwdCheckBox;
    @BindView(R.id.phone_tv)
    TextView phoneTv;

    /**
     * Set from the launching intent; used by the login request and by the title-bar action.
     */
    private String phone = "";

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_login_pwd;
    }

    @Override
    public LoginPresenter setPresenter() {
        return new LoginPresenter(this);
    }

    @Override
    protected void initView() {
        super.initView();
        mPresenter.setLoginView(this);
        // This extra handling runs only on EMUI devices at API level O_MR1 or later.
        if (ModelUtils.isEMUI() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {//设置输入框默认输入法为英文
            // Plain text input type, with a password transformation added on the next line so
            // characters stay masked.
            pwdEdt.setInputType(InputType.TYPE_CLASS_TEXT);
            pwdEdt.setTransformationMethod(PasswordTransformationMethod.getInstance());
            pwdEdt.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Only the last character is checked. If it is not in the input_num_and_abc
                    // resource, it is removed. Example: "abc!" becomes "abc".
                    String editStr = pwdEdt.getText().toString();
                    if (editStr.length() > 0) {
                        String num = context.getResources().getString(R.string.input_num_and_abc);
                        if (num.indexOf(editStr.substring(editStr.length() - 1)) == -1) {
                            // setText fires this listener again, so a run of disallowed characters
                            // at the end is stripped one by one until an allowed character ends
                            // the text.
                            pwdEdt.setText(editStr.substring(0, editStr.length() - 1));
                            // Puts the cursor back at the end after the text is replaced.
                            pwdEdt.setSelection(pwdEdt.getText().length());
                        }
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
        }
        titleManager.setLeftLayout(0, R.mipmap.back_left_img);
        Intent intent = getIntent();
        if (intent != null) {
            phone = intent.getStringExtra("phone");
        }
        phoneTv.setText("您正在登录账号 " + phone);
        pwdCheckBox.setOnCheckedChangeListener(this);
        // The right title action passes the current phone to ZhaoActivity as the "phone" extra.
        titleManager.setRightLayout("找回密码", 0, new TitleManager.RightLayoutListener() {
            @Override
            public void rightOnListener() {
                Map<String, Object> map = new HashMap<>();
                map.put("phone", phone);
                UIManager.switcher(context, map, ZhaoActivity.class);
            }
        });
        watchEditText(pwdEdt);
    }

    @Override
    protected void onInputEmptyChanged(boolean isEmpty) {
        loginBtn.setEnabled(isEmpty);
    }

    @OnClick(R.id.login_btn)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.login_btn:
                // The password is trimmed before the emptiness check, so input made only of spaces
                // is rejected with a toast.
                if (StringUtils.isEmpty(Objects.requireNonNull(pwdEdt.getText()).toString().trim())) {
                    ToastManager.showToast(context, "请正确输入登录密码");
                    return;
                }
                mPresenter.goLogin(context, phone, pwdEdt.getText().toString().trim());
                break;
            default:
                break;
        }
    }

    @Override
    public void onGetLoginData(LoginModel resLoginModel) {
        AppUtils.hintKbTwo(context);
        // The token from the login response is stored with setUserId, and the returned phone with
        // setAccount.
        BaseApplication.getInstance().setUserId(resLoginModel.getToken());
        BaseApplication.getInstance().setAccount(resLoginModel.getPhone());
        UIManager.switcher(context, MainActivity.class);
        // Closes the login screen so that going back from MainActivity does not return to it.
        finish();

    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            // Checked shows the password as plain text; unchecked masks it again.
            pwdEdt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            pwdEdt.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        // Moves the cursor to the end after the display mode changes.
        pwdEdt.setSelection(Objects.requireNonNull(pwdEdt.getText()).length());
    }

}
