/*
 * Runs one-key phone login. Setup shows a loading GIF and, when the application's OneKeySuccess
 * flag is set, applies the default auth UI and starts MergeAuthHelper's login. A successful result
 * hands accessToken and operatorType to the presenter, whose answer arrives in getPhoneSuccess;
 * any other result closes the screen.
 */
package com.talveza.artifact.login.view;

import android.os.Handler;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.request.RequestOptions;
import com.obnolio.loginmobileauth.MergeAuthHelper;
import com.obnolio.loginmobileauth.Utils.ResultCode;
import com.obnolio.loginmobileauth.View.UIConfig;
import com.talveza.artifact.GlideApp;
import com.talveza.artifact.R;
import com.talveza.artifact.common.base.BaseApplication;
import com.talveza.artifact.common.base.BasePresenterActivity;
import com.talveza.artifact.common.manager.UIManager;
import com.talveza.artifact.common.utils.SpUtils;
import com.talveza.artifact.login.impl.OnekeyLoginView;
import com.talveza.artifact.login.model.LoginModel;
import com.talveza.artifact.login.presenter.OnekeyLoginPresenter;

public class OnekeyLoginActivity extends BasePresenterActivity<OnekeyLoginPresenter> implements OnekeyLoginView {
    @BindView(R.id.phone_tv)
    TextView phoneTv;
    @BindView(R.id.xieyi_tv)
    TextView xieyiTv;
    @BindView(R.id.renzheng)
    TextView renzheng;
    @BindView(R.id.load_img)
    ImageView loadImg;

    private Handler handler = new Handler();

    @Override
    protected OnekeyLoginPresenter setPresenter() {
        return new OnekeyLoginPresenter(this);
    }

    @Override
    protected void initView() {
        super.initView();
        initImmersionBar(true);
        mPresenter.setOnekeyLoginView(this);
        // The same static image serves as placeholder and as error image for the animated GIF.
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.load_no_car_img)
                .error(R.mipmap.load_no_car_img);
        GlideApp.with(this)
                .asGif()
                .load(R.mipmap.load_car_img)
                .apply(options)
                .into(loadImg);

        if (BaseApplication.getInstance().OneKeySuccess) {
            setDefaultTheme();
            login();
        }
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_onekey_login;
    }

    @Override
    public void onGetDataLoading(boolean isLoading) {
    }

    @Override
    public void getPhoneSuccess(LoginModel model) {
        BaseApplication.getInstance().setUserId(model.getToken());
        //保存登录账号
        SpUtils.put(context, "account", model.getPhone());
        UIManager.switcher(context, MainActivity.class);
        finish();
    }

    private void login() {
        MergeAuthHelper.getInstance().getLogin(json -> {
            // The auth screen is closed before the result code is checked, in both outcomes.
            MergeAuthHelper.getInstance().quitAuthActivity();
            if (json.optInt("resultCode") == ResultCode.CODE_SUCCESS) {
                mPresenter.getPhone(json.optString("accessToken"), json.optString("operatorType"));
            } else {
                finish();
            }
        });
    }

    /**
     * Empty override, so the back key does nothing; this screen leaves only through a finish call
     * in login or getPhoneSuccess.
     */
    @Override
    public void onBackPressed() {
    }


    /**
     * Resets the auth screen to a UIConfig built with no options set.
     */
    public static void setDefaultTheme() {
        MergeAuthHelper.getInstance().setAuthUIConfig(new UIConfig.Builder().build());
    }
}
