/*
 * Shows one item at a time from a BaseBannerAdapter using only two child views stacked vertically.
 * The first is visible and the second waits below it; onMeasure sizes the view to one item, so the
 * second is out of view. start schedules flip after GAP. flip animates both views up one item
 * height, then swaps them, moves the old first view to the bottom, binds it to the next item and
 * schedules the next flip. setAdapter and stop cancel pending flips and any running animation.
 */
package com.talveza.artifact.widget.VerticalBanner;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * 竖向轮播：同一时间显示一条，每隔一段时间向上翻到下一条，循环播放
 */
public class VerticalBannerView extends LinearLayout {
    /**
     * 每条停留时长(ms)
     */
    private static final int GAP = 4000;
    /**
     * 翻页动画时长(ms)
     */
    private static final int ANIM_DURATION = 1000;

    private BaseBannerAdapter mAdapter;
    private View mFirstView;
    private View mSecondView;
    /**
     * 当前显示条目的位置
     */
    private int mPosition;
    private boolean isStarted;
    private AnimatorSet mAnimator;

    private final Runnable mFlipTask = new Runnable() {
        @Override
        public void run() {
            flip();
        }
    };

    public VerticalBannerView(Context context) {
        this(context, null);
    }

    public VerticalBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    @SuppressWarnings("unchecked")
    public void setAdapter(BaseBannerAdapter adapter) {
        stop();
        mAdapter = adapter;
        mPosition = 0;
        removeAllViews();
        mFirstView = null;
        mSecondView = null;
        if (adapter == null || adapter.getCount() == 0) {
            return;
        }
        mFirstView = adapter.getView(this);
        mSecondView = adapter.getView(this);
        adapter.setItem(mFirstView, adapter.getItem(0));
        // The modulo wraps to the first item for a single-item list. Both views then show item 0,
        // and start never flips.
        adapter.setItem(mSecondView, adapter.getItem(1 % adapter.getCount()));
        addView(mFirstView);
        addView(mSecondView);
    }

    public void start() {
        // Needs an adapter with two or more items. isStarted stops a second call from posting a
        // second flip chain.
        if (mAdapter != null && mAdapter.getCount() > 1 && !isStarted) {
            isStarted = true;
            postDelayed(mFlipTask, GAP);
        }
    }

    public void stop() {
        removeCallbacks(mFlipTask);
        if (mAnimator != null) {
            // Cancelling still delivers onAnimationEnd, where the canceled flag stops the swap and
            // the rescheduling.
            mAnimator.cancel();
            mAnimator = null;
        }
        isStarted = false;
    }

    /**
     * 两条一起上移一条的高度，结束后交换并绑定下一条
     */
    private void flip() {
        // The shift is one item height, so the second view lands exactly where the first was.
        float height = mFirstView.getHeight();
        mAnimator = new AnimatorSet();
        mAnimator.playTogether(ObjectAnimator.ofFloat(mFirstView, "translationY", 0, -height),
                ObjectAnimator.ofFloat(mSecondView, "translationY", 0, -height));
        mAnimator.setDuration(ANIM_DURATION);
        mAnimator.addListener(new AnimatorListenerAdapter() {
            private boolean canceled;

            @Override
            public void onAnimationCancel(Animator animation) {
                canceled = true;
            }

            @SuppressWarnings("unchecked")
            @Override
            public void onAnimationEnd(Animator animation) {
                // Translations are reset in every case, because the views are reordered in the
                // layout rather than left shifted.
                mFirstView.setTranslationY(0);
                mSecondView.setTranslationY(0);
                if (canceled) {
                    return;
                }
                // With 3 items and position 2, the shown item becomes 0 and the view moved down is
                // bound to item 1. Each step lasts GAP plus ANIM_DURATION, 5000 ms.
                mPosition = (mPosition + 1) % mAdapter.getCount();
                View shown = mSecondView;
                mSecondView = mFirstView;
                mFirstView = shown;
                // Removing and re-adding puts this view last in the vertical LinearLayout, below
                // the one now shown.
                removeView(mSecondView);
                addView(mSecondView);
                mAdapter.setItem(mSecondView, mAdapter.getItem((mPosition + 1) % mAdapter.getCount()));
                postDelayed(mFlipTask, GAP);
            }
        });
        mAnimator.start();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A height the parent gives as EXACTLY is kept as given; any other height is replaced
        // below.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // 高度只取一条的高度，第二条在下方等待翻入
        if (mFirstView != null && MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            setMeasuredDimension(getMeasuredWidth(), mFirstView.getMeasuredHeight() + getPaddingTop() + getPaddingBottom());
        }
    }
}
