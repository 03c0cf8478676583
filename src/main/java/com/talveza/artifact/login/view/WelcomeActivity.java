/*
 * Shows a splash screen that either sends first-time users to a guide screen or, after a
 * one-second delay, asks the presenter for an opening image and then runs a three-second countdown
 * to the main screen. The presenter answers through onSuccessData or onFailData, and both end in
 * launch(), which sets isTimeStart and starts the timer. onResume starts the timer only after that
 * flag is set, and onPause cancels it, so the countdown does not keep running in the background.
 * Tapping the timer area skips to the main screen. Tapping the image opens the main screen and
 * then the ad page, but only when the stored model carries a title and a URL. The handler's
 * pending delayed task is dropped in onDestroy.
 */
package com.talveza.artifact.login.view;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.talveza.artifact.GlideApp;
import com.talveza.artifact.R;
import com.talveza.artifact.common.base.BasePresenterActivity;
import com.talveza.artifact.common.manager.UIManager;
import com.talveza.artifact.common.utils.SpUtils;
import com.talveza.artifact.common.utils.StringUtils;
import com.talveza.artifact.home.view.HtmlWebActivity;
import com.talveza.artifact.login.impl.WelcomeView;
import com.talveza.artifact.login.model.WelcomeModel;
import com.talveza.artifact.login.presenter.WelcomePresenter;
import com.talveza.artifact.widget.CustomCountDownTimer;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

/**
 * 欢迎页面
 */
public class WelcomeActivity extends BasePresenterActivity<WelcomePresenter> implements WelcomeView {

    @BindView(R.id.welcome_img)
    ImageView welcomeImg;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.llWelcome)
    LinearLayout llWelcome;
    /**
     * Stays false until launch() runs, so neither onResume nor the delayed task can start the
     * countdown before the image request has answered.
     */
    private boolean isTimeStart = false;
    private Handler handler = new Handler();

    /**
     * The countdown runs for 3000 ms in total and ticks every 1000 ms.
     */
    private CustomCountDownTimer customCountDownTimer = new CustomCountDownTimer(
            3 * 1000, 1000, 0) {
        @Override
        public void onTick(long millisUntilFinished) {
            try {
                // Integer division truncates the remaining time, so 2999 ms is shown as "2s" and
                // 999 ms as "0s".
                int second = (int) (millisUntilFinished / 1000);
                // The label can be null once the bindings are cleared, and a tick may still arrive
                // after that.
                if (tvTime != null && second >= 0) {
                    tvTime.setText(second + "s");
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFinish() {
            // The "0s" label is written explicitly so the final state shows even if no tick landed
            // on zero.
            if (tvTime != null) {
                tvTime.setText("0s");
            }
            UIManager.switcher(context, MainActivity.class);
            finish();
        }
    };

    /**
     * Set only when the response had code 200 and a non-empty image URL. The image click handler
     * reads it to decide whether to open the ad.
     */
    private WelcomeModel model;

    @Override
    public WelcomePresenter setPresenter() {
        return new WelcomePresenter(this);
    }

    @Override
    protected boolean enabledImmersionBar() {
        return false;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_welcome;
    }


    @Override
    protected void initView() {
        super.initView();
        mPresenter.setWelcomeView(this);
        // The default is true, so a missing preference counts as a first visit and leads to the
        // guide screen.
        Boolean firstEnter = (Boolean) SpUtils.get(this, "first_enter", true);
        // true为第一次进入开启引导
        if (firstEnter) {
            UIManager.switcher(this, GuideActivity.class);
            finish();
        } else {
            // The presenter is asked for the image after 1000 ms. The timer starts here only if
            // launch() has already set isTimeStart.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    //启动页面的加载图片
                    mPresenter.getWelcomeOpenImg(context);
                    //activity处于前台时开始倒计时
                    if (customCountDownTimer != null && isTimeStart) {
                        customCountDownTimer.start();
                    }

                }
            }, 1000);
        }


    }

    @Override
    public void onResume() {
        super.onResume();
        // The isTimeStart check keeps a resume that happens before the presenter has answered from
        // starting the countdown early.
        if (customCountDownTimer != null && isTimeStart) {
            customCountDownTimer.start();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (customCountDownTimer != null) {
            customCountDownTimer.cancel();
        }
    }

    @Override
    protected void onDestroy() {
        // Clears the delayed image request so it cannot reach the presenter after the activity is
        // gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onSuccessData(WelcomeModel model) {

        // An image is loaded only for code 200 with a non-empty openImg. Every other case goes
        // straight to launch().
        if (model != null && model.getCode() == 200 && model.getJysqAd() != null
                && !StringUtils.isEmpty(model.getJysqAd().getOpenImg())) {
            RequestOptions requestOptions = new RequestOptions()
                    .placeholder(R.mipmap.welcome_bg);
            //加载中显示默认欢迎背景
            GlideApp
                    .with(context)
                    .asDrawable()
                    .load(model.getJysqAd().getOpenImg())
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object o, Target<Drawable> target, boolean b) {
                            //图片加载失败时显示原来的背景
                            llWelcome.setVisibility(View.VISIBLE);
                            // Returning false lets Glide go on with its normal handling of the
                            // target.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable drawable, Object o, Target<Drawable> target, DataSource dataSource, boolean b) {
                            //图片加载成功时隐藏原来的背景
                            llWelcome.setVisibility(View.GONE);
                            return false;
                        }
                    })
                    .apply(requestOptions)
                    .into(welcomeImg);
            // The model is stored before the countdown starts, so a tap during the countdown can
            // already open the ad.
            this.model = model;
            launch();
        } else {
            launch();
        }
    }

    /**
     * Cancels any countdown already started by onResume or the delayed task before starting again,
     * so two countdowns never overlap.
     */
    private void launch() {
        isTimeStart = true;
        if (customCountDownTimer != null) {
            customCountDownTimer.cancel();
        }
        Objects.requireNonNull(customCountDownTimer).start();
    }

    @Override
    public void onFailData() {
        launch();
    }

    @Override
    public void welcomeLogo(WelcomeModel model) {
        if (model != null) {
            model.getMapLogo();
        }
    }


    @OnClick({R.id.ll_time, R.id.welcome_img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_time:
                if (customCountDownTimer != null) {
                    customCountDownTimer.cancel();
                }
                UIManager.switcher(context, MainActivity.class);
                finish();
                break;
            case R.id.welcome_img:
                //广告图片
                if (model != null && model.getCode() == 200 && model.getJysqAd() != null) {
                    if (customCountDownTimer != null) {
                        customCountDownTimer.cancel();
                    }
                    if (!StringUtils.isEmpty(model.getJysqAd().getTitle()) && !StringUtils.isEmpty(model.getJysqAd().getUrl())) {
                        //跳转到主页面MainActivity.class
                        UIManager.switcher(context, MainActivity.class);
                        // The ad page receives its page title under "title" and its address under
                        // "htmlUrl".
                        Map<String, Object> map = new HashMap<>();
                        map.put("title", model.getJysqAd().getTitle());
                        map.put("htmlUrl", model.getJysqAd().getUrl());
                        //跳转到广告详情HtmlWebActivity.class
                        UIManager.switcher(context, map, HtmlWebActivity.class);
                        finish();
                    }
                }
                break;
        }
    }
}
