/*
 * A bare view that serves as the loading indicator on the login button, shown or removed from
 * layout with setVisible and setGone.
 */
package com.obnolio.loginmobileauth.View;

import android.content.Context;
import android.view.View;

/**
 * 描述：登录按钮上的加载标示
 */
public class LoadingView extends View {

    public LoadingView(Context context) {
        super(context);
    }

    /**
     * 按背景图大小测量
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // resolveSize fits the background-based minimum into the parent's constraints.
        setMeasuredDimension(resolveSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(getSuggestedMinimumHeight(), heightMeasureSpec));
    }

    public void setVisible() {
        setVisibility(VISIBLE);
    }

    public void setGone() {
        setVisibility(GONE);
    }
}
