/*
 * Runs a two-step sign-up screen for the phone number passed in the launching intent. On opening,
 * it asks the presenter to send an SMS code. When four digits are entered it asks the presenter to
 * check them. After the check succeeds, the code panel is swapped for a password panel. The login
 * button validates the password length and calls the presenter's register request with an optional
 * invitation code. The presenter reports back through onGetCheckCode and onGetRegister, which
 * switch panels or, on success, store the token, save the phone under "account" and open
 * MainActivity.
 */
package com.talveza.artifact.login.view;

import android.content.Intent;
import android.text.TextUtils;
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
import com.talveza.artifact.common.base.BaseApplication;
import com.talveza.artifact.common.base.BaseModel;
import com.talveza.artifact.common.base.BasePresenterActivity;
import com.talveza.artifact.common.manager.ToastManager;
import com.talveza.artifact.common.manager.UIManager;
import com.talveza.artifact.common.utils.SpUtils;
import com.talveza.artifact.common.utils.StringUtils;
import com.talveza.artifact.login.impl.RegisterView;
import com.talveza.artifact.login.model.LoginModel;
import com.talveza.artifact.login.presenter.RegisterPresenter;
import com.talveza.artifact.widget.ClearEditText;
import com.talveza.artifact.widget.CustomVerificationCodeView;

import java.util.Objects;

public class RegisterActivity extends BasePresenterActivity<RegisterPresenter> implements RegisterView, CompoundButton.OnCheckedChangeListener {

    @Override
    public RegisterPresenter setPresenter() {
        return new RegisterPresenter(this);
    }


    /**
     * Stays the empty string only when there is no launching intent; otherwise it takes the
     * "phone" extra.
     */
    private String phone="";
    @BindView(R.id.phone_tv)
    TextView phoneTv;
    @BindView(R.id.ll_frist)
    LinearLayout llFrist;
    @BindView(R.id.ll_second)
    LinearLayout llSecond;
    @BindView(R.id.pwd_edt)
    ClearEditText pwdEdt;
    @BindView(R.id.invitation_edt)
    ClearEditText invitationEdt;
    @BindView(R.id.pwd_check_box)
    CheckBox pwdCheckBox;
    @BindView(R.id.verification_view)
    CustomVerificationCodeView mVerificationView;
    @BindView(R.id.login_btn)
    Button loginBtn;
    @BindView(R.id.get_code_btn)
    TextView getCodeBtn;
    @Override
    protected void initView() {
        super.initView();
        // Registers this screen as the presenter's register view so that the presenter can deliver
        // onGetCheckCode and onGetRegister here.
        mPresenter.setRegisterView(this);
        titleManager.setLeftLayout(0, R.mipmap.back_left_img);
        titleManager.setTitleTxt("短信验证码");
        Intent intent = getIntent();
        if (intent != null) {
            phone = intent.getStringExtra("phone");
        }
        phoneTv.setText("短信验证码已发送至" + phone);
        pwdCheckBox.setOnCheckedChangeListener(this);
        mVerificationView.setInputCompleteListener(new VerificationCodeView.InputCompleteListener() {
            @Override
            public void inputComplete() {
                // Only a full four-character entry triggers a server check; shorter input is
                // ignored.
                if (mVerificationView.getInputContent().length() == 4) {
                    mPresenter.checkPhoneCode(context, phone, mVerificationView.getInputContent().trim());
                }
            }


            @Override
            public void deleteContent() {

            }


        });
        // Hooks the password field into the base class's input watcher, which drives
        // onInputEmptyChanged below.
        watchEditText(pwdEdt);
        // Sends the first code as soon as the screen opens; the get-code button resends through
        // the same call.
        mPresenter.sendCode(context, phone, "1", getCodeBtn);
    }

    @Override
    protected void onInputEmptyChanged(boolean isEmpty) {
        // Button state follows the flag exactly as the base class's watcher passes it.
        loginBtn.setEnabled(isEmpty);
    }

    @OnClick({R.id.get_code_btn, R.id.login_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.get_code_btn:
                mPresenter.sendCode(context, phone, "1", getCodeBtn);
                break;
            case R.id.login_btn:

                if (StringUtils.isEmpty(Objects.requireNonNull(pwdEdt.getText()).toString())) {
                    ToastManager.showToast(context, "请设置密码");
                } else {
                    String pwd = Objects.requireNonNull(pwdEdt.getText()).toString();
                    // Bounds are inclusive: an 8-character or 16-character password is sent, a
                    // 7-character one shows the "too simple" toast and a 17-character one shows
                    // the "too complex" toast.
                    if (8 <= pwd.length() && pwd.length() <= 16) {
                        // A blank or whitespace-only invitation code is sent as "", and any other
                        // one is sent trimmed.
                        mPresenter.goRegister(context, phone, pwd, TextUtils.isEmpty(invitationEdt.getText().toString().trim()) ? "" : invitationEdt.getText().toString().trim());
                    } else {
                        if (8 > pwd.length()) {
                            ToastManager.showToast(context, "密码过于简单，应大于8位，包含字母与数字");
                        } else {
                            ToastManager.showToast(context, "密码过于复杂，应小于16位，包含字母与数字");
                        }
                    }
                }
                break;
        }
    }


    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        if (isChecked) {
            //如果选中，显示密码
            pwdEdt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            //否则隐藏密码
            pwdEdt.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        // Moves the cursor back to the end of the text after the transformation is swapped.
        pwdEdt.setSelection(Objects.requireNonNull(pwdEdt.getText()).length());
    }

    @Override
    public void onGetRegister(LoginModel model) {
        // Codes 401 and 403 keep the user here with a password error; every other code is treated
        // as success.
        if (model.getCode() == 401||403==model.getCode()) {
            ToastManager.showToast(context, "密码必须在8-16位之间或其他错误");
        } else {
            BaseApplication.getInstance().setUserId(model.getToken());
            SpUtils.put(context, "account", model.getPhone());
            UIManager.switcher(context, MainActivity.class);
            // Finishing removes this screen so that pressing back from MainActivity does not
            // return to registration.
            finish();
        }
    }

    @Override
    public void onGetCheckCode(BaseModel model) {
        // Reached after the code check passes; the model is not inspected, so the switch to the
        // password step is unconditional here.
        titleManager.setTitleTxt("设置密码");
        llFrist.setVisibility(View.GONE);
        llSecond.setVisibility(View.VISIBLE);

    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_register;
    }


}
