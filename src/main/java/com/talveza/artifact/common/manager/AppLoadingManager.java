/*
 * Adds a hidden loading and failure overlay to a parent view and switches it between loading,
 * failed with retry, and hidden.
 */
package com.talveza.artifact.common.manager;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talveza.artifact.R;

/**
 * 页面加载中/加载失败的视图(layout_loading), 盖在页面内容上面
 */
public class AppLoadingManager {

    private final View loadingView;
    private final View loadingLl;
    private final View failLl;

    /**
     * 加载失败后点击重新加载
     */
    public interface I0nClickListener {
        void onConfirm();
    }

    public AppLoadingManager(Context context, ViewGroup parent) {
        // Inflated without attaching so the layout's own params are used, then added as the
        // parent's last child, which in a FrameLayout draws over the content.
        loadingView = LayoutInflater.from(context).inflate(R.layout.layout_loading, parent, false);
        loadingLl = loadingView.findViewById(R.id.loading_ll);
        failLl = loadingView.findViewById(R.id.loading_fail_ll);
        // Starts hidden until initLoadingView or networkFail is called.
        loadingView.setVisibility(View.GONE);
        parent.addView(loadingView);
    }

    /**
     * 显示加载中
     */
    public void initLoadingView() {
        loadingView.setVisibility(View.VISIBLE);
        loadingLl.setVisibility(View.VISIBLE);
        failLl.setVisibility(View.GONE);
    }

    /**
     * 加载成功, 隐藏
     */
    public void networkSuccess() {
        loadingView.setVisibility(View.GONE);
    }

    /**
     * 加载失败, 显示重新加载
     */
    public void networkFail(final I0nClickListener listener) {
        loadingView.setVisibility(View.VISIBLE);
        loadingLl.setVisibility(View.GONE);
        failLl.setVisibility(View.VISIBLE);
        // Each failure replaces the retry button's listener, so only the latest callback runs; a
        // tap returns to the loading state before calling it, and a null listener only shows
        // loading.
        loadingView.findViewById(R.id.loading_retry_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initLoadingView();
                if (listener != null) {
                    listener.onConfirm();
                }
            }
        });
    }
}
