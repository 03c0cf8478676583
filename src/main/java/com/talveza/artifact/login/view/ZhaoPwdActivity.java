/*
 * Lets a user type a password for the phone number passed in the intent and log in through
 * LoginPresenter; on success it stores the token and phone and opens the main screen. The login
 * button's enabled state follows onInputEmptyChanged, which the base class drives after
 * watchEditText. The eye image flips its selected state and hands it to onCheckedChanged, which
 * shows or masks the password. On EMUI devices at SDK 27 or higher, the field becomes text input
 * with password masking, and a watcher removes a typed last character that is not in the
 * input_num_and_abc string. The title's right action opens ForgetPwdActivity with the same phone.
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
import android.widget.CompoundButton;
import android.widget.ImageView;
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

/**
 * 找回密码页面
 * */
public class ZhaoPwdActivity extends BasePresenterActivity<LoginPresenter> implements LoginView,
        CompoundButton.OnCheckedChangeListener {
    @BindView(R.id.pwd_edt)
    ClearEditText pwdEdt;
    @BindView(R.id.pwd_check_box)
    ImageView pwdCheckBox;
    @BindView(R.id.login_btn)
    Button loginBtn;
    @BindView(R.id.phone_tv)
    TextView phoneTv;
    /**
     * Replaced by the intent's "phone" extra, which becomes null when that extra is absent.
     */
    private String phone = "";

    @Override
    public LoginPresenter setPresenter() {
        return new LoginPresenter(this);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_zhao_pwd;
    }

    @Override
    protected void initView() {
        super.initView();
        // The view is registered with the presenter before any login call, so the presenter can
        // deliver onGetLoginData here.
        mPresenter.setLoginView(this);

        //EMUI 且 SDK>=27 时改用文本输入加密码样式，并只允许数字和字母
        if (ModelUtils.isEMUI()) {
            if (Build.VERSION.SDK_INT >= 27) {
                pwdEdt.setInputType(InputType.TYPE_CLASS_TEXT);

                //设置密码样式
                pwdEdt.setTransformationMethod(PasswordTransformationMethod.getInstance());
                pwdEdt.addTextChangedListener(new android.text.TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                        String textNow = pwdEdt.getText().toString();
                        if (textNow.length() > 0) {
                            // For example, typing "ab#" where "#" is not in the allowed string
                            // leads to setText("ab"). That triggers this method again, and since
                            // "b" is allowed it stops there.
                            if (context.getResources().getString(R.string.input_num_and_abc).indexOf(textNow
                                    .substring(textNow.length() - 1)) == -1) {
                                pwdEdt.setText(textNow.substring(0, textNow.length() - 1));
                                // setText puts the cursor at the start, so it is moved back to the
                                // end.
                                pwdEdt.setSelection(pwdEdt.getText().length());
                            }
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable editable) {

                    }
                });
            }
        }
        titleManager.setLeftLayout(0, R.mipmap.back_left_img);
        Intent intent = getIntent();
        if (intent != null) {
            phone = intent.getStringExtra("phone");
        }
        phoneTv.setText("您正在找回密碼账号 " + phone);
        // The right title action passes the same phone to ForgetPwdActivity under the key "phone".
        titleManager.setRightLayout("找回密码", 0, new TitleManager.RightLayoutListener() {
            @Override
            public void rightOnListener() {
                Map<String, Object> map = new HashMap<>();
                map.put("phone", phone);
                UIManager.switcher(context, map, ForgetPwdActivity.class);
            }
        });
        watchEditText(pwdEdt);
    }

    /**
     * 根据输入框是否有数据切换按钮可用状态
     */
    @Override
    protected void onInputEmptyChanged(boolean isEmpty) {
        // The button's enabled state is set directly to the flag the base class sends.
        loginBtn.setEnabled(isEmpty);
    }

    @OnClick({R.id.login_btn, R.id.pwd_check_box})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.pwd_check_box) {
            pwdCheckBox.setSelected(!pwdCheckBox.isSelected());
            // The button argument is passed as null because onCheckedChanged uses only the
            // boolean.
            onCheckedChanged(null, pwdCheckBox.isSelected());
            return;
        }
        if (view.getId() == R.id.login_btn) {
            // requireNonNull throws if the field returns null text, and an empty trimmed password
            // is rejected with a toast.
            String password = Objects.requireNonNull(pwdEdt.getText()).toString().trim();
            if (StringUtils.isEmpty(password)) {
                ToastManager.showToast(context, "请正确输入登录密码");
                return;
            }
            mPresenter.goLogin(context, phone, pwdEdt.getText().toString().trim());
        }
    }
    @Override
    public void onGetLoginData(LoginModel model) {
        // Hides the keyboard before leaving. The login token is stored as the user id and the
        // phone as the account.
        AppUtils.hintKbTwo(context);
        BaseApplication.getInstance().setUserId(model.getToken());
        BaseApplication.getInstance().setAccount(model.getPhone());
        UIManager.switcher(context, MainActivity.class);
        finish();
    }


    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        if (isChecked) {
            // HideReturnsTransformationMethod shows the text in plain form, while
            // PasswordTransformationMethod masks it.
            pwdEdt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            pwdEdt.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        // Changing the transformation can move the cursor, so it is put back at the end of the
        // text.
        pwdEdt.setSelection(Objects.requireNonNull(pwdEdt.getText()).length());
    }

}
