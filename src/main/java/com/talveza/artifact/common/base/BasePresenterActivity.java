/*
 * Extends BaseActivity through its initBase hook: before initView it creates the presenter,
 * optionally lays a loading overlay over contentLayout and registers with EventBus, and on destroy
 * it reverses this. It also tracks a set of input fields and reports whether all of them hold
 * text.
 */
package com.talveza.artifact.common.base;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.talveza.artifact.common.manager.AppLoadingManager;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 带 Presenter 的页面基类: 加载视图, EventBus 注册, 输入框监听
 */
public abstract class BasePresenterActivity<P extends BasePresenter> extends BaseActivity {

    protected P mPresenter;
    protected AppLoadingManager appLoadingManager;
    /**
     * 回到页面时是否需要刷新
     */
    protected boolean isOnResumeUpdate = false;

    private final List<EditText> watchedEditTexts = new ArrayList<>();

    protected abstract P setPresenter();

    @Override
    void initBase() {
        mPresenter = setPresenter();
        // contentLayout is null when getLayoutRes returns 0, so no loading manager is made then
        // even if enableLoading is true.
        if (enableLoading() && contentLayout != null) {
            appLoadingManager = new AppLoadingManager(this, contentLayout);
        }
        if (enableEventBus()) {
            EventBus.getDefault().register(this);
        }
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

    /**
     * 监听输入框, 内容变化时回调 onInputEmptyChanged
     */
    protected void watchEditText(EditText editText) {
        watchedEditTexts.add(editText);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                onInputEmptyChanged(isAllInput());
            }
        });
        // Reports the state once at registration so the UI matches fields that already hold text.
        onInputEmptyChanged(isAllInput());
    }

    /**
     * 监听的输入框都有内容时为 true
     */
    private boolean isAllInput() {
        for (EditText editText : watchedEditTexts) {
            // Whitespace counts as empty: with fields holding abc and two spaces this returns
            // false; with no watched fields it returns true.
            if (editText.getText() == null || editText.getText().toString().trim().length() == 0) {
                return false;
            }
        }
        return true;
    }

    /**
     * 输入框内容变化
     *
     * @param isEmpty 监听的输入框都有内容时为 true
     */
    protected void onInputEmptyChanged(boolean isEmpty) {
    }

    @Override
    protected void onDestroy() {
        // enableEventBus is called again here, so it must return the same value as at creation for
        // register and unregister to pair up.
        if (enableEventBus()) {
            EventBus.getDefault().unregister(this);
        }
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        // Cleanup runs before super.onDestroy, which unbinds the views.
        super.onDestroy();
    }
}
