// Stand-in for SmartRefreshLayout 1.1.0 (the registry does not serve the library): a pull-to-refresh layout.
package com.scwang.smartrefresh.layout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * 下拉刷新/上拉加载布局：包住一个内容视图，下拉超过头部高度松手即刷新，上拉超过底部高度松手即加载更多
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private static final int STATE_NONE = 0;
    private static final int STATE_REFRESHING = 1;
    private static final int STATE_LOADING = 2;

    private final int mTouchSlop;
    private final int mHeaderHeight;
    private final TextView mHeader;
    private final TextView mFooter;

    private boolean mEnableLoadMore = true;
    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;

    private int mState = STATE_NONE;
    private boolean mDragging;
    private float mDownY;
    private float mOffset;
    private ValueAnimator mAnimator;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The AttributeSet only reaches the FrameLayout here; none of the library's srl XML
     * attributes, such as srlEnableLoadMore, are read, so values set in a layout have no effect.
     */
    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mHeaderHeight = (int) (60 * context.getResources().getDisplayMetrics().density);
        mHeader = createTip(context, Gravity.TOP);
        mFooter = createTip(context, Gravity.BOTTOM);
    }

    private TextView createTip(Context context, int gravity) {
        TextView tip = new TextView(context);
        tip.setGravity(Gravity.CENTER);
        tip.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, mHeaderHeight, gravity));
        return tip;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        addView(mHeader);
        addView(mFooter);
        moveSpinner(0);
    }

    /**
     * 内容视图：第一个不是头部/底部的子视图
     */
    private View getContent() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Any child counts as content, even a header or footer view declared in the layout,
            // which the library would recognise and use in place of its own.
            if (child != mHeader && child != mFooter) {
                return child;
            }
        }
        return null;
    }

    public void setEnableLoadMore(boolean enabled) {
        mEnableLoadMore = enabled;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
    }

    /**
     * 直接进入刷新状态并回调刷新监听
     */
    public boolean autoRefresh() {
        if (mState != STATE_NONE) {
            return false;
        }
        startRefresh();
        return true;
    }

    @Override
    public RefreshLayout finishRefresh(int delayed) {
        postDelayed(() -> {
            if (mState == STATE_REFRESHING) {
                mState = STATE_NONE;
                animateTo(0);
            }
        }, delayed);
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore(int delayed) {
        postDelayed(() -> {
            if (mState == STATE_LOADING) {
                mState = STATE_NONE;
                animateTo(0);
            }
        }, delayed);
        return this;
    }

    private void startRefresh() {
        mState = STATE_REFRESHING;
        animateTo(mHeaderHeight);
        if (mRefreshListener != null) {
            mRefreshListener.onRefresh(this);
        } else {
            finishRefresh(0);
        }
    }

    private void startLoadMore() {
        mState = STATE_LOADING;
        animateTo(-mHeaderHeight);
        if (mLoadMoreListener != null) {
            mLoadMoreListener.onLoadMore(this);
        } else {
            finishLoadMore(0);
        }
    }

    /**
     * 判断是否开始拖动：内容已到顶部时下拉，或允许加载更多且内容已到底部时上拉
     */
    private boolean startsDrag(float dy) {
        View content = getContent();
        if (content == null || mState != STATE_NONE) {
            return false;
        }
        if (dy > mTouchSlop) {
            return !content.canScrollVertically(-1);
        }
        return dy < -mTouchSlop && mEnableLoadMore && !content.canScrollVertically(1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!isEnabled()) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                mDragging = startsDrag(ev.getY() - mDownY);
                break;
            default:
                break;
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!isEnabled()) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDragging = false;
                return mState == STATE_NONE;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mDownY;
                if (!mDragging) {
                    mDragging = startsDrag(dy);
                }
                if (mDragging) {
                    float offset = dy / 2;
                    if (offset < 0 && !mEnableLoadMore) {
                        offset = 0;
                    }
                    moveSpinner(offset);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mDragging = false;
                    if (mOffset >= mHeaderHeight) {
                        startRefresh();
                    } else if (-mOffset >= mHeaderHeight && mEnableLoadMore) {
                        startLoadMore();
                    } else {
                        animateTo(0);
                    }
                }
                return true;
            default:
                return true;
        }
    }

    private void animateTo(float target) {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        mAnimator = ValueAnimator.ofFloat(mOffset, target);
        mAnimator.setDuration(250);
        mAnimator.addUpdateListener(animation -> moveSpinner((Float) animation.getAnimatedValue()));
        mAnimator.start();
    }

    /**
     * 移动内容与头部/底部，并更新提示文字
     */
    private void moveSpinner(float offset) {
        mOffset = offset;
        View content = getContent();
        if (content != null) {
            content.setTranslationY(offset);
        }
        mHeader.setTranslationY(offset - mHeaderHeight);
        mFooter.setTranslationY(offset + mHeaderHeight);
        if (mState == STATE_REFRESHING) {
            mHeader.setText("正在刷新...");
        } else {
            mHeader.setText(offset >= mHeaderHeight ? "释放立即刷新" : "下拉刷新");
        }
        if (mState == STATE_LOADING) {
            mFooter.setText("正在加载...");
        } else {
            mFooter.setText(-offset >= mHeaderHeight ? "释放立即加载" : "上拉加载更多");
        }
    }
}
