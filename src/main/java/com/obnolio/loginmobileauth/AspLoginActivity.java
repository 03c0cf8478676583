/*
 * Builds a one-tap phone-number login screen entirely in code: onCreate stores the activity as
 * context and calls initUi, which reads the masked number, access code, operator type and app
 * credentials from the launching Intent, picks operator-specific clause text and agreement
 * dialogs, then assembles a nav bar, logo, number, slogan, switch-account link, login button and
 * privacy row. Every size, colour, offset and text comes from the UIConfig held by the
 * MergeAuthHelper singleton, and applyMargins later overwrites the placeholder margins the create
 * methods set. Results such as back, switch account, a missing access code or a build failure are
 * reported as numeric codes through MergeAuthHelper.authResult. onDestroy dismisses the dialogs
 * and detaches the caller's custom views.
 */
package com.obnolio.loginmobileauth;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obnolio.loginmobileauth.Utils.ActivityUtils;
import com.obnolio.loginmobileauth.Utils.AspLog;
import com.obnolio.loginmobileauth.Utils.CustomViewConfig;
import com.obnolio.loginmobileauth.Utils.CustomViewInterface;
import com.obnolio.loginmobileauth.Utils.ResourceUtils;
import com.obnolio.loginmobileauth.Utils.ViewIdUtils;
import com.obnolio.loginmobileauth.View.ClauseDialog;
import com.obnolio.loginmobileauth.View.LoadingView;
import com.obnolio.loginmobileauth.View.UIConfig;
import com.unicom.xiaowo.login.UniAuthHelper;

import java.util.HashMap;

/**
 * Handles clicks on the privacy checkbox area, the nav back button and the switch-account text;
 * onClick tells them apart by the ids stored in checkBoxId, backButtonId and switchAccountId.
 */
public class AspLoginActivity extends Activity implements View.OnClickListener {
    /**
     * Checked state stands for agreement; its look comes only from a background image because
     * createPrivacyLayout blanks the button drawable.
     */
    CheckBox privacyCheckBox;
    /**
     * Dialog for the operator's own agreement, created in initUi whatever the operator type.
     */
    ClauseDialog mainClauseDialog;
    /**
     * Created only when UIConfig supplies a non-empty first clause URL and null otherwise, which
     * buildClauseSpannable and onDestroy both check.
     */
    ClauseDialog clauseDialog;
    /**
     * Created only for a non-empty second clause URL; null otherwise.
     */
    ClauseDialog clauseTwoDialog;
    /**
     * Container for the button label and the loading indicator; showLoading and hideLoading toggle
     * whether it can be clicked.
     */
    RelativeLayout loginButton;
    /**
     * Set to this activity in onCreate before initUi; dpToPx calls and resource lookups in the
     * builders read it.
     */
    Context context;
    private ImageView logoView;
    private RelativeLayout numberLayout;
    private RelativeLayout sloganLayout;
    private LinearLayout privacyLayout;
    private ImageButton backButton;
    private RelativeLayout navLayout;
    private RelativeLayout contentLayout;

    /**
     * Operator agreement title placed after the configured prefix; its length fixes where the
     * first clickable span ends.
     */
    private String clauseBaseName;
    /**
     * Number shown on screen as passed in the Intent; replaced by an empty string when absent.
     */
    private String maskedPhone;
    private String providerName;
    /**
     * Raw operator code from the Intent, passed back with result codes and used to choose clause
     * text; "2" also skips the token request in startLogin.
     */
    private String operatorType;
    private String accessCode;
    /**
     * Forwarded unchanged to UniAuthHelper.getLoginToken.
     */
    private String appId, appKey;

    private LinearLayout checkBoxLayout;
    private LoadingView loadingView;
    private TextView switchAccountView;
    /**
     * Ids start at -1 and are filled as the matching views are built; onClick compares clicked
     * view ids against them.
     */
    private int checkBoxId = -1;
    private int backButtonId = -1;
    private int switchAccountId = -1;

    /**
     * Builds the switch-account text, horizontally centred and anchored to the parent top when
     * SwitchOffsetY_B is 0, otherwise to the bottom, matching how applyMargins later places it.
     */
    private TextView createSwitchAccountView() {
        switchAccountView = new TextView(this);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        if (getUiConfig().getSwitchOffsetY_B() == 0) {
            params.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        } else {
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        }
        // These margins are placeholders: applyMargins replaces all four, e.g. 0 on the left and
        // SwitchAccOffsetY dp on top.
        params.setMargins(dpToPx(context, 18), dpToPx(context, 300), 0, 0);
        switchAccountView.setGravity(Gravity.CENTER_VERTICAL);
        switchAccountView.setTextSize(TypedValue.COMPLEX_UNIT_SP, getUiConfig().getSwitchAccTextSize());
        switchAccountView.setText(getUiConfig().getSwitchAccText());
        switchAccountId = ViewIdUtils.generateViewId();
        switchAccountView.setId(switchAccountId);
        // INVISIBLE rather than GONE keeps the view measured, so its space stays reserved when the
        // link is hidden.
        switchAccountView.setVisibility(getUiConfig().isSwitchAccHidden() ? View.INVISIBLE : View.VISIBLE);
        switchAccountView.setLayoutParams(params);
        // If the colour getter throws, a fixed fallback colour is used.
        try {
            switchAccountView.setTextColor(getUiConfig().getSwitchAccTextColor());
        } catch (Exception ex) {
            switchAccountView.setTextColor(0xff329af3);
        }
        return switchAccountView;
    }


    /**
     * Reads launch data, prepares the clause dialogs and builds the whole view tree; runs once
     * from onCreate after context is set.
     */
    private void initUi() {
        // Both bars are made translucent first; a nonzero configured status bar colour then
        // removes translucency from the status bar and paints both status and navigation bars with
        // that colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            if (getUiConfig().getStatusBarColor() != 0) {
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                getWindow().setStatusBarColor(getUiConfig().getStatusBarColor());
                getWindow().setNavigationBarColor(getUiConfig().getStatusBarColor());
            }
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Light mode asks for dark status bar icons; otherwise the flags reset to plain
            // visible.
            if (getUiConfig().isLightColor()) {
                getWindow().getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            } else {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
            }
        }

        // Any extra may be null; accessCode is checked before a token request and maskedPhone
        // before display.
        maskedPhone = getIntent().getStringExtra("secure_phone");
        accessCode = getIntent().getStringExtra("accessCode");
        operatorType = getIntent().getStringExtra("operatorType");
        appId = getIntent().getStringExtra("appId");
        appKey = getIntent().getStringExtra("appKey");


        String url1 = "";
        // Operator codes "2" and "3" each pick their own clause title, slogan and agreement URL;
        // any other value, null included, gets the default set.
        if (TextUtils.equals(operatorType, "2")) {
            clauseBaseName = "中国电信天翼账号服务条款";
            providerName = "中国电信提供认证服务";
            url1 = "https://e.189.cn/sdk/agreement/detail.do?hidetop=true";
        } else if (TextUtils.equals(operatorType, "3")) {
            clauseBaseName = "中国联通认证服务协议";
            providerName = "中国联通提供认证服务";
            url1 = "https://opencloud.wostore.cn/authz/resource/html/disclaimer.html?fromsdk=true";
        } else {
            clauseBaseName = "中国移动认证服务条款";
            providerName = "中国移动提供认证服务";
            url1 = "http://wap.cmpassport.com/resources/html/contract.html";
        }

        // The operator agreement dialog exists in every case, so the first span in the privacy
        // text always has a target.
        mainClauseDialog = new ClauseDialog(context, ViewIdUtils.generateViewId(), url1);
        mainClauseDialog.setOnKeyListener(new BackKeyListener(this));
        //展示条款的dialog
        if (!TextUtils.isEmpty(getUiConfig().getClauseUrl())) {
            clauseDialog = new ClauseDialog(context, ViewIdUtils.generateViewId(), getUiConfig().getClauseUrl());
            //添加一个条款的返回按钮监听
            clauseDialog.setOnKeyListener(new ClauseBackKeyListener(this));
        }
        // Same rule for the second clause: an empty or null URL leaves clauseTwoDialog null and no
        // span is attached for it.
        if (!TextUtils.isEmpty(getUiConfig().getClauseUrlTwo())) {
            clauseTwoDialog = new ClauseDialog(context, ViewIdUtils.generateViewId(), getUiConfig().getClauseUrlTwo());
            //添加一个条款的返回按钮监听
            clauseTwoDialog.setOnKeyListener(new ClauseTwoBackKeyListener(this));
        }

        RelativeLayout mRelativeLayout = new RelativeLayout(this);
        mRelativeLayout.setLayoutParams(
                new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.MATCH_PARENT));
        // A missing or unresolvable background image name falls back to a white background.
        String imgPath = getUiConfig().getAuthBGImgPath();
        if (!TextUtils.isEmpty(imgPath)) {
            try {
                mRelativeLayout.setBackgroundResource(ResourceUtils.getDrawableId(context, imgPath));
            } catch (Exception ex) {
                ex.printStackTrace();
                mRelativeLayout.setBackgroundColor(Color.parseColor("#ffffff"));
            }
        } else {
            mRelativeLayout.setBackgroundColor(Color.parseColor("#ffffff"));
        }
        //将内容视图加载到layout中
        setContentView(mRelativeLayout);

        // Fitting system windows pads the root so content starts below the translucent status bar.
        mRelativeLayout.setFitsSystemWindows(true);
        mRelativeLayout.setClipToPadding(true);
        // An exception anywhere in the build below aborts it and reports 900301 with null token
        // and operator type.
        try {
            //填充顶部导航栏layout
            navLayout = createNavBar(this, ViewIdUtils.generateViewId(), ViewIdUtils.generateViewId(), getUiConfig().getNavText());
            mRelativeLayout.addView(navLayout);
            // Zero alpha on the nav bar's background drawable hides its colour while the back
            // button and title stay visible.
            if (getUiConfig().getAuthNavTransparent()) {
                navLayout.getBackground().setAlpha(0);
            }
            // Holds everything under the nav bar; views placed in it are offset from its own top
            // or bottom, not the screen's.
            contentLayout = new RelativeLayout(this);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT);
            layoutParams.addRule(RelativeLayout.BELOW, navLayout.getId());
            contentLayout.setLayoutParams(layoutParams);
            mRelativeLayout.addView(contentLayout);
            // 填充Logo布局
            ImageView mImageView = createLogoView();
            // Custom views are attached right after this, once navLayout and contentLayout exist,
            // because addCustomViews puts each one into one of them.
            mRelativeLayout.addView(mImageView);
            //动态添加自定义布局view
            addCustomViews();
            // 填充号码栏
            View numberLayout = createNumberView();
            contentLayout.addView(numberLayout);
            //切换账号
            TextView switchView = createSwitchAccountView();
            contentLayout.addView(switchView);
            // The listener goes on the field set inside createSwitchAccountView, which is the same
            // object as switchView.
            switchAccountView.setOnClickListener(this);
            // 填充slogan文本
            RelativeLayout sloganLayout = createSloganView();
            contentLayout.addView(sloganLayout);

            // 填充登录按钮
            View loginButton = createLoginButton();
            contentLayout.addView(loginButton);
            // 填充隐私栏
            LinearLayout mPrivacyLayout = createPrivacyLayout();
            contentLayout.addView(mPrivacyLayout);
            // Login taps go to a separate listener; onClick has no branch for the button's id.
            loginButton.setOnClickListener(new LoginButtonClickListener(this));
            // Must run after every view exists, because it rewrites the layout params of logo,
            // number, slogan, switch link, login button and privacy row.
            applyMargins();
            //校验框监听
            privacyCheckBox.setOnCheckedChangeListener(new PrivacyCheckedListener(this));
            // The loading view is hidden via setGone and both the button and the checkbox become
            // clickable.
            hideLoading();//隐藏加载框
            try {
                // Initial checkbox state and image follow PrivacyState; if an image lookup throws,
                // the box is left unchecked.
                if (getUiConfig().getPrivacyState()) {
                    // 授权页打开默认选中
                    privacyCheckBox.setChecked(true);
                    privacyCheckBox.setBackgroundResource(ResourceUtils.getDrawableId(this, getUiConfig().getCheckedImgPath()));
                    loginButton.setEnabled(true);
                } else {
                    privacyCheckBox.setChecked(false);
                    privacyCheckBox.setBackgroundResource(ResourceUtils.getDrawableId(this, getUiConfig().getUncheckedImgPath()));
                    loginButton.setEnabled(true);
                }
            } catch (Exception e) {
                e.printStackTrace();
                privacyCheckBox.setChecked(false);
            }
            // 注册到 ActivityUtils，onDestroy 时清除
            ActivityUtils.getInstance().addView(new ActivityViewRegistrar(this));
        } catch (Exception e) {
            e.printStackTrace();
            MergeAuthHelper.getInstance().authResult(900301, null, null);
        }

    }

    /**
     * Concatenates prefix, operator clause title, optional custom clause names and suffix. With
     * both names set the order is prefix, title, connector, first name, separator, second name,
     * suffix; with one name only that name follows the connector; with none the connector is left
     * out. buildClauseSpannable depends on this order to find the names.
     */
    private String buildClauseText() {
        //协议尾部
        String clauseEnd;
        try {
            clauseEnd = getUiConfig().getClauseEnd();
        } catch (Exception ex) {
            clauseEnd = getUiConfig().getClauseEnd();
        }
        String clauseText;
        //条款处理
        if (!TextUtils.isEmpty(getUiConfig().getClauseName()) && !TextUtils.isEmpty(getUiConfig().getClauseNameTwo())) {
            clauseText = getUiConfig().getClauseBefore() + clauseBaseName + "和"
                    + getUiConfig().getClauseName() + "、" + getUiConfig().getClauseNameTwo()
                    + clauseEnd;
        } else if (!TextUtils.isEmpty(getUiConfig().getClauseName())) {
            clauseText = getUiConfig().getClauseBefore() + clauseBaseName + "和"
                    + getUiConfig().getClauseName() + clauseEnd;

        } else if (!TextUtils.isEmpty(getUiConfig().getClauseNameTwo())) {
            clauseText = getUiConfig().getClauseBefore() + clauseBaseName + "和"
                    + getUiConfig().getClauseNameTwo() + clauseEnd;
        } else {
            clauseText = getUiConfig().getClauseBefore() + clauseBaseName + clauseEnd;
        }
        return clauseText;
    }

    /**
     * Fetches the config from the MergeAuthHelper singleton on every call; the activity keeps no
     * copy.
     */
    final UIConfig getUiConfig() {
        return MergeAuthHelper.getInstance().getAuthUIConfig();
    }

    // 清除自定义布局
    private void removeCustomViews() {
        // Each view is removed from the parent addCustomViews chose, the nav bar for root id 1 and
        // the content area otherwise; a view still attached to a parent cannot be added to another
        // one on the next launch.
        MergeAuthHelper flyHelper = MergeAuthHelper.getInstance();
        HashMap<String, CustomViewConfig> customViewConfigList = flyHelper.getCustomViewConfigList();
        // A null map means nothing was registered, so there is nothing to remove.
        if (customViewConfigList == null) {
            return;
        }
        for (String key : customViewConfigList.keySet()) {
            CustomViewConfig customViewConfig = flyHelper.getCustomViewConfigList().get(key);
            // A failure on one entry is logged and the loop goes on with the rest.
            try {
                View view = customViewConfig.getView();
                if (customViewConfig.getRootViewId() == 1) {
                    this.navLayout.removeView(view);
                } else {
                    this.contentLayout.removeView(view);
                }
                customViewConfig.clear();
            } catch (Exception ex) {
                ex.printStackTrace();
                AspLog.i("AspLoginActivity", "控件反注册失败");
            }
        }
        flyHelper.removeCustomViewConfig();
    }


    /**
     * Needs createLoginButton and createPrivacyLayout to have run, since it touches loadingView,
     * loginButton and privacyCheckBox.
     */
    final void hideLoading() {
        loadingView.setGone();
        loginButton.setClickable(true);
        privacyCheckBox.setClickable(true);
    }

    /**
     * Replaces all four margins of each positioned view, mirroring the parent rule chosen at
     * creation: a zero bottom offset means the view is top-aligned and gets its top offset as top
     * margin, otherwise it is bottom-aligned and gets the bottom offset. Example: LogoOffsetY_B 0
     * and LogoOffsetY 80 at density 3 give a 240 px top margin.
     */
    private void applyMargins() {
        int logoMargin;
        if (getUiConfig().getLogoOffsetY_B() == 0) {
            logoMargin = dpToPx(context, getUiConfig().getLogoOffsetY());
            setViewMargins(logoView, 0, logoMargin, 0, 0);
        } else {
            logoMargin = dpToPx(context, getUiConfig().getLogoOffsetY_B());
            setViewMargins(logoView, 0, 0, 0, logoMargin);
        }
        if (getUiConfig().getNumFieldOffsetY_B() == 0) {
            logoMargin = dpToPx(context, getUiConfig().getNumFieldOffsetY());
            setViewMargins(numberLayout, 0, logoMargin, 0, 0);
        } else {
            logoMargin = dpToPx(context, getUiConfig().getNumFieldOffsetY_B());
            setViewMargins(numberLayout, 0, 0, 0, logoMargin);
        }
        if (getUiConfig().getSloganOffsetY_B() == 0) {
            logoMargin = dpToPx(context, getUiConfig().getSloganOffsetY());
            setViewMargins(sloganLayout, 0, logoMargin, 0, 0);
        } else {
            logoMargin = dpToPx(context, getUiConfig().getSloganOffsetY_B());
            setViewMargins(sloganLayout, 0, 0, 0, logoMargin);
        }

        if (getUiConfig().getSwitchOffsetY_B() == 0) {
            setViewMargins(switchAccountView, 0, dpToPx(context, getUiConfig().getSwitchAccOffsetY()), 0, 0);
        } else {
            setViewMargins(switchAccountView, 0, 0, 0, dpToPx(context, getUiConfig().getSwitchOffsetY_B()));
        }
        // The login button's side margins depend on orientation, 146 dp each side in landscape and
        // 46 dp in portrait; any other orientation value leaves its creation-time params in place.
        int orientation = getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (getUiConfig().getLogBtnOffsetY_B() == 0) {
                logoMargin = dpToPx(context, 146);
                setViewMargins(loginButton, logoMargin, dpToPx(context, getUiConfig().getLogBtnOffsetY()), logoMargin, 0);
            } else {
                logoMargin = dpToPx(context, 146);
                setViewMargins(loginButton, logoMargin, 0, logoMargin, dpToPx(context, getUiConfig().getLogBtnOffsetY_B()));
            }
        } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {

            if (getUiConfig().getLogBtnOffsetY_B() == 0) {
                logoMargin = dpToPx(context, 46);
                setViewMargins(loginButton, logoMargin, dpToPx(context, getUiConfig().getLogBtnOffsetY()), logoMargin, 0);
            } else {
                logoMargin = dpToPx(context, 46);
                setViewMargins(loginButton, logoMargin, 0, logoMargin, dpToPx(context, getUiConfig().getLogBtnOffsetY_B()));
            }
        }
        int privacyMargin;
        // Images narrower than 30 dp sit right-aligned in a 30 dp container, so the left margin
        // shrinks by the unused width. Example: PrivacyMargin 30 and CheckedImgWidth 20 give 30 -
        // 10 = 20 dp, keeping the visible image at the configured margin.
        if (getUiConfig().getCheckedImgWidth() > 30) {
            privacyMargin = getUiConfig().getPrivacyMargin();
        } else {
            privacyMargin = getUiConfig().getPrivacyMargin() - (30 - getUiConfig().getCheckedImgWidth());
        }
        // A zero PrivacyOffsetY means the row is bottom-aligned, so PrivacyOffsetY_B becomes its
        // bottom margin; otherwise it is top-aligned with PrivacyOffsetY on top. The right margin
        // is always the unadjusted PrivacyMargin.
        if (getUiConfig().getPrivacyOffsetY() == 0) {
            setViewMargins(privacyLayout, dpToPx(context, privacyMargin), 0, dpToPx(context, getUiConfig()
                    .getPrivacyMargin()), dpToPx(context, getUiConfig().getPrivacyOffsetY_B()));
        } else {
            setViewMargins(privacyLayout, dpToPx(context, privacyMargin), dpToPx(context, getUiConfig()
                    .getPrivacyOffsetY()), dpToPx(context, getUiConfig().getPrivacyMargin()), 0);
        }
    }


    /**
     * Shows the indicator inside the button and blocks taps on button and checkbox until
     * hideLoading runs.
     */
    private void showLoading() {
        loadingView.setVisible();
        loginButton.setClickable(false);
        privacyCheckBox.setClickable(false);
    }

    /**
     * A tap on the checkbox container flips the checkbox; back reports 900014 and closes; switch
     * account reports 900017 and leaves the screen open.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == checkBoxId) {
            if (privacyCheckBox.isChecked()) {
                privacyCheckBox.setChecked(false);
            } else {
                privacyCheckBox.setChecked(true);
            }
        } else if (v.getId() == backButtonId) {
            MergeAuthHelper.getInstance().authResult(900014, null, operatorType);
            closeActivity();
        } else if (v.getId() == switchAccountId) {
            MergeAuthHelper.getInstance().authResult(900017, null, operatorType);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assigned before initUi because the builders and dpToPx read it.
        context = this;
        initUi();
    }

    @Override
    protected void onDestroy() {
        // Dialogs are dismissed while the activity still exists so none stays attached to its
        // window; then registered and custom views are released.
        if (mainClauseDialog != null) {
            mainClauseDialog.dismiss();
        }
        if (clauseDialog != null) {
            clauseDialog.dismiss();
        }
        if (clauseTwoDialog != null) {
            clauseTwoDialog.dismiss();
        }
        ActivityUtils.getInstance().clearView();
        removeCustomViews();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first event of a back press counts; repeats from a held key fall through to the
        // default handling. Returning true consumes the key after 900014 is reported.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            MergeAuthHelper.getInstance().authResult(900014, null, operatorType);
            closeActivity();
            return true; // 处理完成, 不再向下分发
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Builds the button container with a centred label and a hidden loading indicator at its right
     * edge.
     */
    private RelativeLayout createLoginButton() {
        loginButton = new RelativeLayout(this);
        loginButton.setId(ViewIdUtils.generateViewId());
        int screenWidth = ViewIdUtils.getScreenWidth(this);
        int loginButtonWidth = RelativeLayout.LayoutParams.MATCH_PARENT;
        int width = RelativeLayout.LayoutParams.MATCH_PARENT;
        int height = RelativeLayout.LayoutParams.WRAP_CONTENT;
        // A configured width of -1 keeps MATCH_PARENT; any other width is converted from dp and
        // raised to at least half the screen. Example: 100 dp at density 3 on a 1080 px screen
        // gives 300 px, raised to 540 px.
        if (getUiConfig().getLogBtnWidth() != -1) {
            loginButtonWidth = dpToPx(context, getUiConfig().getLogBtnWidth());
            if (loginButtonWidth < screenWidth / 2) {
                loginButtonWidth = screenWidth / 2;
            }
        }
        // Twice the configured margin is taken in dp. If the screen minus that padding is at least
        // half the screen the computed width stays, otherwise half the screen is used; with 1080
        // px, margin 200 dp and density 3, 1080 - 1200 is below 540, so the width is 540 px.
        int leftRightPadding = 2 * getUiConfig().getLogBtnMrgin();
        if (ViewIdUtils.getScreenWidth(context) - dpToPx(context, leftRightPadding) >= screenWidth / 2) {
            width = loginButtonWidth;
        } else {
            width = screenWidth / 2;
        }
        //若高度小于 36dp，则设置为 36dp 进行处理。
        if (getUiConfig().getLogBtnHeight() >= 36) {
            height = getUiConfig().getLogBtnHeight();
        } else {
            height = 36;
        }
        // Height is converted from dp here; width is already in pixels or a MATCH_PARENT constant.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                width, dpToPx(this, height));
        if (getUiConfig().getLogBtnOffsetY_B() == 0) {
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        } else {
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        }
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        loginButton.setLayoutParams(layoutParams);
        TextView buttonText = new TextView(this);
        buttonText.setTextSize(TypedValue.COMPLEX_UNIT_SP, getUiConfig().getLogBtnTextSize());
        RelativeLayout.LayoutParams textParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        textParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        buttonText.setLayoutParams(textParams);
        loginButton.addView(buttonText);
        // Starts GONE so it takes no space until showLoading shows it; it sits 12 dp from the
        // button's right edge, vertically centred.
        loadingView = new LoadingView(this);
        loadingView.setBackgroundResource(ResourceUtils.getDrawableId(this, "umcsdk_load_dot_white"));
        loadingView.setVisibility(View.GONE);
        RelativeLayout.LayoutParams loadingParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        loadingParams.addRule(RelativeLayout.CENTER_VERTICAL);
        loadingParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, -1);
        loadingParams.rightMargin = dpToPx(this, 12);
        RelativeLayout.LayoutParams params3 = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params3.addRule(RelativeLayout.CENTER_VERTICAL);
        params3.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, -1);
        params3.rightMargin = dpToPx(this, 12);
        loginButton.addView(loadingView, params3);
        buttonText.setText(getUiConfig().getLogBtnText());
        try {
            buttonText.setTextColor(getUiConfig().getLogBtnTextColor());
        } catch (Exception ex) {
            buttonText.setTextColor(0xffffffff);
        }

        // A missing background resource falls back to a bundled drawable name.
        try {
            loginButton.setBackgroundResource(ResourceUtils.getDrawableId(context, getUiConfig().getLogBtnBackgroundPath()));
        } catch (Exception ex) {
            ex.printStackTrace();
            loginButton.setBackgroundResource(ResourceUtils.getDrawableId(context, "umcsdk_login_btn_bg"));
        }
        return loginButton;
    }

    /**
     * Builds the row holding a tappable checkbox container and a text whose clause names are
     * clickable spans.
     */
    private LinearLayout createPrivacyLayout() {
        privacyLayout = new LinearLayout(this);
        privacyLayout.setOrientation(LinearLayout.HORIZONTAL);
        privacyLayout.setHorizontalGravity(Gravity.CENTER_HORIZONTAL);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Alignment follows PrivacyOffsetY: 0 means bottom-aligned, anything else top-aligned; the
        // margins set here are replaced in applyMargins.
        if (getUiConfig().getPrivacyOffsetY() == 0) {
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        } else {
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        }
        layoutParams.setMargins(dpToPx(this, 42),
                0,
                dpToPx(this, 52),
                dpToPx(this, 50));
        privacyLayout.setLayoutParams(layoutParams);

        int checkboxWidth = getUiConfig().getCheckedImgWidth();
        int checkboxHeight = getUiConfig().getCheckedImgHeight();
        // The container is at least 30 dp each way, so small checkbox images still get a usable
        // tap area.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                dpToPx(this, checkboxWidth > 30 ? checkboxWidth : 30),
                dpToPx(this, checkboxHeight > 30 ? checkboxHeight : 30));
        checkBoxLayout = new LinearLayout(this);
        // Taps on the container reach onClick through checkBoxId, which toggles the checkbox.
        checkBoxLayout.setOnClickListener(this);
        checkBoxLayout.setOrientation(LinearLayout.HORIZONTAL);
        checkBoxId = ViewIdUtils.generateViewId();
        checkBoxLayout.setId(checkBoxId);
        checkBoxLayout.setLayoutParams(params);
        privacyCheckBox = new CheckBox(this);
        privacyCheckBox.setChecked(false);
        LinearLayout.LayoutParams checkBoxParams = new LinearLayout.LayoutParams(
                dpToPx(this, checkboxWidth),
                dpToPx(context, checkboxHeight));
        // A left margin of 30 minus the image width pushes a smaller checkbox to the right edge of
        // the 30 dp container; width 24 gives 6 dp, width 40 gives 0.
        checkBoxParams.setMargins(dpToPx(this,
                checkboxWidth > 30 ? 0 : 30 - checkboxWidth), 0, 0, 0);

        privacyCheckBox.setLayoutParams(checkBoxParams);
        checkBoxLayout.addView(privacyCheckBox);
        privacyLayout.addView(checkBoxLayout);
        TextView privacyText = new PrivacyTextView(this, this);
        privacyText.setTextSize(TypedValue.COMPLEX_UNIT_SP, getUiConfig().getPrivacyTextSize());
        LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params2.setMargins(dpToPx(this, 5),
                0,
                0,
                dpToPx(this, 5)
        );
        privacyText.setLayoutParams(params2);
        privacyLayout.addView(privacyText);
        privacyText.setTextColor(getUiConfig().getClauseBaseColor());

        // Prefix length plus operator title length marks where the first clickable span ends; it
        // must match the layout buildClauseText produces.
        int clauseBaseLength = getUiConfig().getClauseBefore().length() + clauseBaseName.length();
        String clause = buildClauseText();

        SpannableString clauseBaseSpan = buildClauseSpannable(clause, clauseBaseLength,
                mainClauseDialog, clauseDialog, clauseTwoDialog);
        privacyText.setText(clauseBaseSpan);
        // 条款多，设置行间距
        privacyText.setLineSpacing(8, 1);
        privacyText.setIncludeFontPadding(false);
        //设置条款文本对齐，默认居左
        if (getUiConfig().isPrivacyTextGravityCenter()) {
            privacyText.setGravity(Gravity.CENTER);
        }
        privacyText.setHighlightColor(Color.TRANSPARENT);   //设置点击后的颜色为透明，否则会一直出现高亮
        // LinkMovementMethod lets taps on the text reach its clickable spans.
        privacyText.setMovementMethod(LinkMovementMethod.getInstance());

        // An empty ColorDrawable hides the platform checkbox glyph, so only the background image
        // shows the state.
        privacyCheckBox.setButtonDrawable(new ColorDrawable());
        try {
            privacyCheckBox.setBackgroundResource(ResourceUtils.getDrawableId(this, getUiConfig().getUncheckedImgPath()));
        } catch (Exception ex) {
            privacyCheckBox.setBackgroundResource(ResourceUtils.getDrawableId(this, "umcsdk_uncheck_image"));
        }
        return privacyLayout;
    }

    /**
     * Attaches each registered custom view with a click listener carrying its key; root id 1 puts
     * it in the nav bar, any other value in the content area. A failing entry is logged and
     * skipped.
     */
    private void addCustomViews() {
        final HashMap<String, CustomViewConfig> customViewConfigList = MergeAuthHelper.getInstance().getCustomViewConfigList();
        if (customViewConfigList == null) {
            return;
        }
        try {
            for (String key : customViewConfigList.keySet()) {
                try {
                    final CustomViewConfig customViewConfig = MergeAuthHelper.getInstance().getCustomViewConfigList().get(key);
                    View view = customViewConfig.getView();
                    int rootViewId = customViewConfig.getRootViewId(); //1导航栏，其他为内容区
                    final CustomViewInterface customInterface = customViewConfig.getCustomInterface();
                    view.setOnClickListener(new CustomViewClickListener(this, customInterface, key));
                    if (rootViewId == 1) {
                        navLayout.addView(view);
                    } else {
                        contentLayout.addView(view);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    AspLog.w("AspLoginActivity", "动态注册失败");
                }
            }
        } catch (Exception ex) {
            AspLog.w("AspLoginActivity", "动态加载失败");
            ex.printStackTrace();
        }
    }

    /**
     * Sizes the logo from configured dp width and height, centred horizontally and anchored top or
     * bottom by LogoOffsetY_B; the 126 dp top margin is replaced in applyMargins.
     */
    private ImageView createLogoView() {
        logoView = new ImageView(this);
        RelativeLayout.LayoutParams imageParams =
                new RelativeLayout.LayoutParams(
                        dpToPx(this, getUiConfig().getLogoWidth()),
                        dpToPx(this, getUiConfig().getLogoHeight()));
        if (getUiConfig().getLogoOffsetY_B() == 0) {
            imageParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        } else {
            imageParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        }
        imageParams.setMargins(0, dpToPx(this, 126), 0, 0);
        imageParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        logoView.setLayoutParams(imageParams);
        int resLogoID;
        resLogoID = ViewIdUtils.generateViewId();
        logoView.setId(resLogoID);
        try {
            logoView.setBackgroundResource(ResourceUtils.getDrawableId(this, getUiConfig().getLogoImgPath()));
        } catch (Exception ex) {
            logoView.setBackgroundResource(ResourceUtils.getDrawableId(this, "umcsdk_mobile_logo"));
        }
        // INVISIBLE keeps the logo's space when it is hidden.
        logoView.setVisibility(getUiConfig().isLogoHidden() ? View.INVISIBLE : View.VISIBLE);
        return logoView;
    }

    /**
     * Builds a full-width row with the phone number text centred in it.
     */
    private View createNumberView() {
        this.numberLayout = new RelativeLayout(this);
        numberLayout.setId(ViewIdUtils.generateViewId());
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        if (getUiConfig().getNumFieldOffsetY_B() == 0) {
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        } else {
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        }
        layoutParams.setMargins(0, dpToPx(this, 210), 0, 0);
        numberLayout.setLayoutParams(layoutParams);
        TextView numberText = new TextView(this);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        numberText.setGravity(Gravity.CENTER_VERTICAL);
        // The horizontal offset becomes raw pixel padding, doubled: 10 gives 20 px on the left, -5
        // gives 10 px on the right, 0 gives none.
        int offsetX = getUiConfig().getNumberOffsetX();
        if (offsetX > 0) {
            numberText.setPadding(offsetX * 2, 0, 0, 0);
        } else {
            numberText.setPadding(0, 0, -offsetX * 2, 0);
        }
        try {
            numberText.setTextSize(TypedValue.COMPLEX_UNIT_SP, getUiConfig().getNumberSize());
        } catch (Exception e) {
            numberText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        }
        // A null or empty number is shown as empty text.
        if (TextUtils.isEmpty(maskedPhone)) {
            maskedPhone = "";
        }
        numberText.setText(maskedPhone);

        numberText.setId(ViewIdUtils.generateViewId());

        numberLayout.addView(numberText, params);
        try {
            numberText.setTextColor(getUiConfig().getNumberColor());
        } catch (Exception ex) {
            numberText.setTextColor(0xff333333);
        }
        return numberLayout;
    }

    /**
     * Builds the slogan row showing the provider label chosen in initUi.
     */
    private RelativeLayout createSloganView() {
        sloganLayout = new RelativeLayout(this);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        if (getUiConfig().getSloganOffsetY_B() == 0) {
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        } else {
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        }
        layoutParams.setMargins(0, dpToPx(this, 270), 0, 0);
        sloganLayout.setLayoutParams(layoutParams);
        TextView mTextView = new TextView(this);
        RelativeLayout.LayoutParams mLayoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        mLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        mTextView.setLayoutParams(mLayoutParams);
        mTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, getUiConfig().getSloganTextSize());
        mTextView.setText(providerName);
        sloganLayout.addView(mTextView);
        try {
            mTextView.setTextColor(getUiConfig().getSloganTextColor());
        } catch (Exception ex) {
            mTextView.setTextColor(0x9a3a404c);
        }
        return sloganLayout;
    }

    /**
     * 关闭Auth Activity
     */
    public void closeActivity() {
        // Skips finish when the activity is already finishing, so several close paths can call
        // this safely in sequence.
        if (!isFinishing()) {
            finish();
        }
    }

    /**
     * 开始登录：显示加载框，非电信时请求登录令牌
     */
    public void startLogin() {
        // Loading is shown for every operator, but a token is requested here only when
        // operatorType is not "2".
        showLoading();
        if (!TextUtils.equals(operatorType, "2")) {
            requestLoginToken(accessCode, appId, appKey);
        }
    }

    /**
     * 请求登录令牌
     */
    private void requestLoginToken(String accessCode, String appId, String appKey) {
        // A null or empty access code reports 900009 and returns before UniAuthHelper is called.
        if (TextUtils.isEmpty(accessCode)) {
            MergeAuthHelper.getInstance().authResult(900009, null, null);
            return;
        }
        // The token result goes to LoginTokenCallback, which holds this activity.
        LoginTokenCallback getTokenCallback = new LoginTokenCallback(this);
        UniAuthHelper.getInstance(context).getLoginToken(appId, appKey, accessCode, getTokenCallback);
    }

    /**
     * 创建顶部导航栏
     */
    public RelativeLayout createNavBar(Context mContext, int mRelativeId, int backId, String navText) {
        // The nav bar is 49 dp tall and aligned to the parent top; -1 here equals
        // RelativeLayout.TRUE.
        RelativeLayout layout = new RelativeLayout(mContext);
        RelativeLayout.LayoutParams mParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, dpToPx(mContext, 49));
        mParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, -1);
        layout.setLayoutParams(mParams);
        layout.setId(mRelativeId);
        backButton = new ImageButton(mContext);
        RelativeLayout.LayoutParams mLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        mLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, -1);
        mLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL, -1);
        mLayoutParams.setMargins(dpToPx(mContext, 12), 0, 0, 0);
        backButton.setLayoutParams(mLayoutParams);
        // Stored so onClick can recognise the back button.
        this.backButtonId = backId;
        backButton.setId(backButtonId);
        backButton.setOnClickListener(this);
        backButton.setBackgroundColor(0);
        TextView navTextView = new TextView(mContext);
        RelativeLayout.LayoutParams textParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        textParams.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
        navTextView.setLayoutParams(textParams);
        // White is only a default; the configured nav text colour is applied further down.
        navTextView.setTextColor(Color.WHITE);
        navTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, getUiConfig().getNavTextSize());
        layout.addView(backButton);
        layout.addView(navTextView);
        // If the colour getter throws, the background becomes fully transparent.
        try {
            layout.setBackgroundColor(getUiConfig().getNavColor());
        } catch (Exception ex) {
            layout.setBackgroundColor(0x00ffffff);
        }
        navTextView.setText(navText);
        navTextView.setTextColor(getUiConfig().getNavTextColor());
        try {
            backButton.setImageResource(ResourceUtils.getDrawableId(mContext, getUiConfig().getNavReturnImgPath()));
        } catch (Exception ex) {
            backButton.setImageResource(ResourceUtils.getDrawableId(mContext, "umcsdk_return_bg"));
        }
        return layout;
    }

    /**
     * Marks the operator clause title and any custom clause names as click targets for their
     * dialogs. The base span runs from the prefix length to clauseBaseLength. Custom names are
     * found with indexOf starting after the base span, and the second name after the first.
     * Example: a 4-character prefix and 10-character title give a base span from 4 to 14, and the
     * first custom name starts at 15, after the one-character connector.
     */
    public SpannableString buildClauseSpannable(String clause, int clauseBaseLength
            , ClauseDialog dialogOne, ClauseDialog dialogTwo, ClauseDialog dialogThree) {
        SpannableString clauseBaseSpan = new SpannableString(clause);
        ClauseOneSpan clauseOneSpan = new ClauseOneSpan(this, dialogOne);
        ClauseTwoSpan clauseTwoSpan = null;
        ClauseThreeSpan clauseThreeSpan = null;
        // Spans for custom clauses exist only when their dialogs do, and the branches below attach
        // only the spans that exist.
        if (dialogTwo != null) {
            clauseTwoSpan = new ClauseTwoSpan(this, dialogTwo);
        }
        if (dialogThree != null) {
            clauseThreeSpan = new ClauseThreeSpan(this, dialogThree);
        }
        //.0 基础条款
        clauseBaseSpan.setSpan(
                clauseOneSpan,
                getUiConfig().getClauseBefore().length(),
                clauseBaseLength,
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        AspLog.i("AspLoginActivity", "0 start " + getUiConfig().getClauseBefore().length()
                + " end " + clauseBaseLength);
        if (dialogTwo != null && dialogThree != null) {
            //1.协议1
            String clause1 = getUiConfig().getClauseName();
            int startOne = clause.indexOf(clause1, clauseBaseLength);
            clauseBaseSpan.setSpan(
                    clauseTwoSpan,
                    startOne,
                    startOne + clause1.length(),
                    Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            AspLog.i("AspLoginActivity", "1 start " + startOne
                    + " end " + (startOne + clause1.length()));
            //2.协议2
            String clause2 = getUiConfig().getClauseNameTwo();
            int startTwo = clause.indexOf(clause2, startOne + clause1.length());
            AspLog.i("AspLoginActivity", "2 start " + startTwo
                    + " end " + (startTwo + clause2.length()));
            clauseBaseSpan.setSpan(
                    clauseThreeSpan,
                    startTwo,
                    startTwo + clause2.length(),
                    Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        } else if (dialogTwo != null) {
            //3.自定义协议1
            String clause1 = getUiConfig().getClauseName();
            int startOne = clause.indexOf(clause1, clauseBaseLength);
            clauseBaseSpan.setSpan(
                    clauseTwoSpan,
                    startOne,
                    startOne + clause1.length(),
                    Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            AspLog.i("AspLoginActivity", "3 start " + startOne
                    + " end " + (startOne + clause1.length()));
        } else if (dialogThree != null) {
            //4.自定义协议2
            String clause2 = getUiConfig().getClauseNameTwo();
            int startTwo = clause.indexOf(clause2, clauseBaseLength);
            clauseBaseSpan.setSpan(
                    clauseThreeSpan,
                    startTwo,
                    startTwo + clause2.length(),
                    Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            AspLog.i("AspLoginActivity", "4 start " + startTwo
                    + " end " + (startTwo + clause2.length()));
        }
        return clauseBaseSpan;
    }

    /**
     * Rounds dp times display density to the nearest pixel; 18 dp at density 2.75 gives 49.5 + 0.5
     * = 50 px. If reading the density throws, the dp value is returned truncated and unscaled.
     */
    public static int dpToPx(Context context, float dpValue) {
        try {
            float scale = context.getResources().getDisplayMetrics().density;
            return (int) (dpValue * scale + 0.5f);
        } catch (Exception ex) {
            return (int) dpValue;
        }
    }

    /**
     * Expects the view to carry RelativeLayout.LayoutParams already, as every view passed from
     * applyMargins does; margins are in pixels and the params are reassigned so the view lays out
     * again.
     */
    public static void setViewMargins(View view, int start, int top, int end, int bottom) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view.getLayoutParams();
        params.setMargins(start, top, end, bottom);
        view.setLayoutParams(params);
    }

}
