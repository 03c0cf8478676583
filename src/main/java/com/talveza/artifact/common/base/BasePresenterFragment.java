/*
 * Base fragment that builds its view, optionally wrapped with a loading overlay, binds it, creates
 * the presenter and registers with EventBus before initView. lazyLoad fires once per view, the
 * first time the fragment is both resumed and not hidden; onDestroyView undoes the registration,
 * detaches the presenter, unbinds and re-arms lazyLoad.
 */
package com.talveza.artifact.common.base;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.talveza.artifact.common.manager.AppLoadingManager;

import org.greenrobot.eventbus.EventBus;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * 带 Presenter 的 Fragment 基类: ButterKnife 绑定, 加载视图, EventBus 注册, 第一次显示时 lazyLoad
 */
public abstract class BasePresenterFragment<P extends BasePresenter> extends Fragment {

    protected FragmentActivity context;
    protected Resources rs;
    protected P mPresenter;
    protected AppLoadingManager loadingManager;
    /**
     * 回到页面时是否需要刷新
     */
    protected boolean isOnResumeUpdate = false;

    private Unbinder unbinder;
    private boolean isLoaded = false;

    protected abstract int getLayoutRes();

    protected abstract P setPresenter();

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The host must be a FragmentActivity; any other Context makes this cast throw.
        this.context = (FragmentActivity) context;
        rs = context.getResources();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(getLayoutRes(), container, false);
        if (enableLoading()) {
            // Wrapping in a FrameLayout lets AppLoadingManager add its overlay on top of the page,
            // and the wrapper becomes the returned root.
            FrameLayout frameLayout = new FrameLayout(context);
            frameLayout.addView(view);
            loadingManager = new AppLoadingManager(context, frameLayout);
            view = frameLayout;
        }
        // Binding the wrapper still finds the page's views, since they are its descendants.
        unbinder = ButterKnife.bind(this, view);
        mPresenter = setPresenter();
        if (enableEventBus()) {
            EventBus.getDefault().register(this);
        }
        initView();
        return view;
    }

    /**
     * 初始化页面
     */
    protected void initView() {
    }

    /**
     * 第一次显示时加载
     */
    protected void lazyLoad() {
    }

    /**
     * 是否使用加载视图
     */
    protected boolean enableLoading() {
        return false;
    }

    /**
     * 是否接收 EventBus 事件
     */
    protected boolean enableEventBus() {
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isHidden()) {
            onVisible();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Both resume and unhide lead to onVisible because show and hide on an already resumed
        // fragment call onHiddenChanged, not onResume.
        if (!hidden && isResumed()) {
            onVisible();
        }
    }

    private void onVisible() {
        if (!isLoaded) {
            isLoaded = true;
            lazyLoad();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Reset so a recreated view runs lazyLoad again. Example: a hidden tab resumes without
        // loading, loads when first shown, and later hide and show cycles load nothing more.
        isLoaded = false;
        if (enableEventBus()) {
            EventBus.getDefault().unregister(this);
        }
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
