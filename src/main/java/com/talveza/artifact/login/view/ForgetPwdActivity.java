/*
 * Runs the password-reset flow for the phone number passed in the "phone" extra. Opening the
 * screen asks the presenter to send an SMS code. Entering four digits asks the presenter to check
 * that code, and the presenter reports back through onGetCheckCode. That call hides the first
 * panel and shows the second, where the user types a new password and submits it with
 * getSetLoginPwd. onGetForgetPwd finishes the flow by opening LoginPwdActivity with the same phone
 * number.
 */
package com.talveza.artifact.login.view;

import android.content.Intent;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tuo.customview.VerificationCodeView;
import com.talveza.artifact.R;
import com.talveza.artifact.common.base.BaseModel;
import com.talveza.artifact.common.base.BasePresenterActivity;
import com.talveza.artifact.common.manager.ToastManager;
import com.talveza.artifact.common.manager.UIManager;
import com.talveza.artifact.common.utils.StringUtils;
import com.talveza.artifact.login.impl.ForgetPwdView;
import com.talveza.artifact.login.presenter.ForgetPwdPresenter;
import com.talveza.artifact.widget.ClearEditText;
import com.talveza.artifact.widget.CustomVerificationCodeView;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class ForgetPwdActivity extends BasePresenterActivity<ForgetPwdPresenter> implements ForgetPwdView, CompoundButton.OnCheckedChangeListener {

    @BindView(R.id.phone_tv)
    TextView phoneTv;
    @BindView(R.id.get_code_btn)
    TextView getCodeBtn;
    @BindView(R.id.pwd_edt)
    ClearEditText pwdEdt;
    @BindView(R.id.pwd_check_box)
    CheckBox pwdCheckBox;
    @BindView(R.id.login_btn)
    Button loginBtn;
    @BindView(R.id.verification_view)
    CustomVerificationCodeView mVerificationView;
    @BindView(R.id.ll_frist)
    LinearLayout llFrist;
    @BindView(R.id.ll_second)
    LinearLayout llSecond;

    /**
     * Filled from the launching intent in initView and reused for every presenter call and for the
     * hand-off to the login screen.
     */
    private String phone = "";


    @Override
    protected int getLayoutRes() {
        return R.layout.activity_forget_pwd;
    }

    @Override
    public ForgetPwdPresenter setPresenter() {
        return new ForgetPwdPresenter(this);
    }

    @Override
    protected void initView() {
        super.initView();
        // The presenter reports results through this view, so it is registered before any request
        // below is made.
        mPresenter.setForgetPwdView(this);
        titleManager.setLeftLayout(0, R.mipmap.back_left_img);
        titleManager.setTitleTxt("短信验证码");
        Intent intent = getIntent();
        if (intent != null) {
            // getStringExtra returns null when the extra is absent, so the "" default only remains
            // when there is no intent at all.
            phone = intent.getStringExtra("phone");
        }
        phoneTv.setText("短信验证码已发送至" + phone);
        pwdCheckBox.setOnCheckedChangeListener(this);
        watchEditText(pwdEdt);
        mVerificationView.setInputCompleteListener(new VerificationCodeView.InputCompleteListener() {
            @Override
            public void inputComplete() {
                // Only a full four-character entry triggers verification, so partial input sends
                // nothing.
                if (mVerificationView.getInputContent().length() == 4) {
                    mPresenter.checkPhoneCode(context, phone, mVerificationView.getInputContent().trim());
                }
            }

            @Override
            public void deleteContent() {

            }
        });
        // A code is requested as soon as the screen opens; getCodeBtn is handed over with the
        // request.
        mPresenter.sendCode(context, phone, "2", getCodeBtn);
    }

    @Override
    protected void onInputEmptyChanged(boolean isEmpty) {
        loginBtn.setEnabled(isEmpty);
    }

    @Override
    public void onGetForgetPwd(BaseModel resLoginModel) {
        // Only a 200 result acts; any other code leaves the user on the password panel.
        if (resLoginModel.getCode() == 200) {
            ToastManager.showToast(context, "设置新密码成功，请重新登录");
            Map<String, Object> map = new HashMap<>();
            map.put("phone", phone);
            // The phone is passed on as the "phone" extra that LoginPwdActivity reads in its own
            // initView.
            UIManager.switcher(context, map, LoginPwdActivity.class);
            finish();
        }
    }

    @Override
    public void onGetCheckCode(BaseModel resLoginModel) {
        // Switches from the code-entry panel to the new-password panel once the presenter accepts
        // the code.
        titleManager.setTitleTxt("设置密码");
        llFrist.setVisibility(View.GONE);
        llSecond.setVisibility(View.VISIBLE);
    }


    @OnClick({R.id.get_code_btn, R.id.login_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.get_code_btn:
                // Requests the code again with the same arguments used when the screen opened.
                mPresenter.sendCode(context, phone, "2", getCodeBtn);
                break;
            case R.id.login_btn:
                // An empty password stops here with a toast; unlike the login screen, the text is
                // not trimmed, so spaces count as input.
                if (StringUtils.isEmpty(Objects.requireNonNull(pwdEdt.getText()).toString())) {
                    ToastManager.showToast(context, "请设置新密码");
                    return;
                }
                mPresenter.getSetLoginPwd(context, phone, Objects.requireNonNull(pwdEdt.getText()).toString());
                break;
            default:
                break;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            // Checked shows the password as plain text; unchecked masks it again.
            pwdEdt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            pwdEdt.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        // Moves the cursor back to the end of the text after the display mode changes.
        pwdEdt.setSelection(Objects.requireNonNull(pwdEdt.getText()).length());
    }
}
