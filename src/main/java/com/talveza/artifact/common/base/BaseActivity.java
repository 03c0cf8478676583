/*
 * Base for screens: onCreate wraps the subclass layout under a shared title area, binds views with
 * ButterKnife, applies a status bar style, then calls initBase and initView in that order.
 * Subclasses returning 0 from getLayoutRes skip the wrapper and binding, leaving contentLayout
 * null.
 */
package com.talveza.artifact.common.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.gyf.immersionbar.ImmersionBar;
import com.talveza.artifact.R;
import com.talveza.artifact.common.manager.TitleManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * 页面基类: 标题栏(layout_title) + 页面布局, ButterKnife 绑定, 沉浸式状态栏
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected Activity context;
    protected TitleManager titleManager;
    protected ImmersionBar mImmersionBar;
    /**
     * 页面内容的容器(标题栏下面)
     */
    protected FrameLayout contentLayout;
    private Unbinder unbinder;

    /**
     * 页面布局, 为 0 时由子类自己 setContentView
     */
    protected abstract int getLayoutRes();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        titleManager = new TitleManager(this);
        if (getLayoutRes() != 0) {
            // The subclass layout is inflated into base_content before binding so ButterKnife can
            // find its views.
            setContentView(R.layout.activity_base);
            contentLayout = findViewById(R.id.base_content);
            LayoutInflater.from(this).inflate(getLayoutRes(), contentLayout, true);
            unbinder = ButterKnife.bind(this);
        }
        if (enabledImmersionBar()) {
            initImmersionBar(false);
        }
        // initBase is package-private, so only base classes in this package can override it; it
        // runs after the layout and status bar are ready.
        initBase();
        initView();
    }

    /**
     * initView 之前的准备, 子基类使用
     */
    void initBase() {
    }

    /**
     * 初始化页面
     */
    protected void initView() {
    }

    /**
     * 是否使用沉浸式状态栏
     */
    protected boolean enabledImmersionBar() {
        return true;
    }

    /**
     * 沉浸式状态栏
     *
     * @param isTransparent true 为透明状态栏, false 为白色状态栏
     */
    protected void initImmersionBar(boolean isTransparent) {
        mImmersionBar = ImmersionBar.with(this);
        if (isTransparent) {
            mImmersionBar.transparentStatusBar().statusBarDarkFont(true, 0.2f).init();
        } else {
            // fitsSystemWindows pads content below the white status bar; the transparent branch
            // leaves it out so content can sit under the bar.
            mImmersionBar.statusBarColor(R.color.white).statusBarDarkFont(true, 0.2f).fitsSystemWindows(true).init();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // unbinder stays null when getLayoutRes returns 0, hence the check.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
