/*
 * Places items along one axis at a fixed pitch taken from the first item. The item at the scroll
 * offset is centered in the padded area, with its neighbors on both sides. mOffset is the only
 * scroll state: item i is centered at center + i * mItemSize - mOffset. The offset is clamped from
 * 0 to (count - 1) * mItemSize, so the first and last items can be centered but not passed. attach
 * installs the manager, a LinearSnapHelper and an idle-scroll listener. Layout and scrolling both
 * rebuild the visible views through fill, and updateSelected reports the centered position after
 * layout and when scrolling stops.
 */
package com.talveza.artifact.widget.layoutmanager;

import android.graphics.PointF;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 画廊式布局：选中的条目居中，两侧露出相邻条目，滑动停止时吸附到最近的条目并回调选中位置
 */
public class GalleryLayoutManager extends RecyclerView.LayoutManager implements RecyclerView.SmoothScroller.ScrollVectorProvider {

    /**
     * Only RecyclerView.HORIZONTAL or VERTICAL enables scrolling; any other value scrolls neither
     * way.
     */
    private final int mOrientation;
    /**
     * 已滚动的距离，0 表示第一条居中
     */
    private int mOffset;
    /**
     * 一个条目在滚动方向上占的尺寸(含装饰与外边距)
     */
    private int mItemSize;
    /**
     * Position to center at the next layout. It is converted to an offset there and then cleared.
     */
    private int mPendingPosition = RecyclerView.NO_POSITION;
    /**
     * The last position reported, so the listener fires only on a change.
     */
    private int mSelectedPosition = RecyclerView.NO_POSITION;

    private RecyclerView mRecyclerView;
    private ItemTransformer mItemTransformer;
    private OnItemSelectedListener mOnItemSelectedListener;

    /**
     * @param orientation RecyclerView.HORIZONTAL 或 RecyclerView.VERTICAL
     */
    public GalleryLayoutManager(int orientation) {
        mOrientation = orientation;
    }

    /**
     * 绑定到 RecyclerView，并以 selectedPosition 为初始选中条目
     */
    public void attach(RecyclerView recyclerView, int selectedPosition) {
        mRecyclerView = recyclerView;
        // A negative start position is raised to 0.
        mPendingPosition = Math.max(0, selectedPosition);
        recyclerView.setLayoutManager(this);
        // The snap helper settles on the child nearest the center and uses
        // computeScrollVectorForPosition for flings.
        new LinearSnapHelper().attachToRecyclerView(recyclerView);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    updateSelected();
                }
            }
        });
    }

    public void setItemTransformer(ItemTransformer itemTransformer) {
        mItemTransformer = itemTransformer;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener onItemSelectedListener) {
        mOnItemSelectedListener = onItemSelectedListener;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean canScrollHorizontally() {
        return mOrientation == RecyclerView.HORIZONTAL;
    }

    @Override
    public boolean canScrollVertically() {
        return mOrientation == RecyclerView.VERTICAL;
    }

    @Override
    public void scrollToPosition(int position) {
        // Not clamped here, because onLayoutChildren clamps the resulting offset. A position of -1
        // equals NO_POSITION and is ignored.
        mPendingPosition = position;
        requestLayout();
    }

    @Override
    public PointF computeScrollVectorForPosition(int targetPosition) {
        // Compares the target's offset with the current one. With size 200 and offset 500, target
        // 2 (offset 400) gives -1, toward the start.
        int direction = targetPosition * mItemSize < mOffset ? -1 : 1;
        return mOrientation == RecyclerView.HORIZONTAL ? new PointF(direction, 0) : new PointF(0, direction);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        int count = state.getItemCount();
        if (count == 0) {
            removeAndRecycleAllViews(recycler);
            mOffset = 0;
            return;
        }
        detachAndScrapAttachedViews(recycler);
        // 以第一条的尺寸作为每条的尺寸
        View first = recycler.getViewForPosition(0);
        // Measuring with decorations and margins gives the pitch. The view is then recycled,
        // because fill lays out items separately.
        measureChildWithMargins(first, 0, 0);
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) first.getLayoutParams();
        mItemSize = mOrientation == RecyclerView.HORIZONTAL
                ? getDecoratedMeasuredWidth(first) + lp.leftMargin + lp.rightMargin
                : getDecoratedMeasuredHeight(first) + lp.topMargin + lp.bottomMargin;
        recycler.recycleView(first);
        if (mPendingPosition != RecyclerView.NO_POSITION) {
            // Position 3 with size 200 gives offset 600.
            mOffset = mPendingPosition * mItemSize;
            mPendingPosition = RecyclerView.NO_POSITION;
        }
        // Clamping also corrects an offset left over from a larger list or an older item size.
        // With 5 items of 200, the maximum is 800.
        mOffset = Math.max(0, Math.min(mOffset, (count - 1) * mItemSize));
        fill(recycler, count);
    }

    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        super.onLayoutCompleted(state);
        updateSelected();
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return scrollBy(dx, recycler, state);
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return scrollBy(dy, recycler, state);
    }

    private int scrollBy(int delta, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int count = state.getItemCount();
        // mItemSize is 0 until the first layout, so no scroll is consumed before then.
        if (count == 0 || mItemSize == 0) {
            return 0;
        }
        int offset = Math.max(0, Math.min(mOffset + delta, (count - 1) * mItemSize));
        // Returning less than delta tells RecyclerView that the edge was hit. Offset 750, delta
        // 100 and maximum 800 consume 50.
        int consumed = offset - mOffset;
        mOffset = offset;
        fill(recycler, count);
        return consumed;
    }

    /**
     * 按当前滚动距离摆放可见的条目，回收其余条目
     */
    private void fill(RecyclerView.Recycler recycler, int count) {
        // Every pass starts from scrap, so views outside the new window are recycled at the end
        // instead of staying attached.
        detachAndScrapAttachedViews(recycler);
        boolean horizontal = mOrientation == RecyclerView.HORIZONTAL;
        int start = horizontal ? getPaddingLeft() : getPaddingTop();
        int end = horizontal ? getWidth() - getPaddingRight() : getHeight() - getPaddingBottom();
        int center = (start + end) / 2;
        for (int i = 0; i < count; i++) {
            int itemCenter = center + i * mItemSize - mOffset;
            // Skips items whose whole pitch lies outside the padded span. An item that only
            // touches the span at its edge is skipped too.
            if (itemCenter + mItemSize / 2 <= start || itemCenter - mItemSize / 2 >= end) {
                continue;
            }
            View child = recycler.getViewForPosition(i);
            addView(child);
            measureChildWithMargins(child, 0, 0);
            int width = getDecoratedMeasuredWidth(child);
            int height = getDecoratedMeasuredHeight(child);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (horizontal) {
                // Centers the margin box on itemCenter along the scroll axis. The next line
                // centers the item across the axis within the padding.
                int left = itemCenter - (width + lp.leftMargin + lp.rightMargin) / 2 + lp.leftMargin;
                int top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - height) / 2;
                layoutDecorated(child, left, top, left + width, top + height);
            } else {
                int top = itemCenter - (height + lp.topMargin + lp.bottomMargin) / 2 + lp.topMargin;
                int left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - width) / 2;
                layoutDecorated(child, left, top, left + width, top + height);
            }
            if (mItemTransformer != null) {
                int childCenter = horizontal ? (getDecoratedLeft(child) + getDecoratedRight(child)) / 2
                        : (getDecoratedTop(child) + getDecoratedBottom(child)) / 2;
                // Uses the laid-out center, so fraction is 0 for the centered item and ±1 one
                // pitch away. Farther items are clamped to ±1.
                float fraction = (childCenter - center) / (float) mItemSize;
                mItemTransformer.transformItem(this, child, Math.max(-1f, Math.min(1f, fraction)));
            }
        }
        // The scrap list is copied because recycleView removes each holder from it while the loop
        // runs.
        List<RecyclerView.ViewHolder> scrap = new ArrayList<>(recycler.getScrapList());
        for (RecyclerView.ViewHolder holder : scrap) {
            recycler.recycleView(holder.itemView);
        }
    }

    /**
     * 居中的条目变化时回调选中监听
     */
    private void updateSelected() {
        int count = getItemCount();
        // Rounds the offset to the nearest pitch: offset 530 with size 200 gives 2.65, so position
        // 3. The min keeps the result below count.
        int position = count == 0 || mItemSize == 0 ? RecyclerView.NO_POSITION
                : Math.min(count - 1, Math.round(mOffset / (float) mItemSize));
        if (position == mSelectedPosition) {
            return;
        }
        mSelectedPosition = position;
        if (mOnItemSelectedListener != null && position != RecyclerView.NO_POSITION) {
            // findViewByPosition returns null when that position has no attached view.
            mOnItemSelectedListener.onItemSelected(mRecyclerView, findViewByPosition(position), position);
        }
    }

    /**
     * 条目随离中心的距离变换（如缩放）
     */
    public interface ItemTransformer {
        /**
         * @param fraction 条目中心离布局中心的距离 / 条目尺寸，范围 -1 ~ 1，0 表示居中
         */
        void transformItem(GalleryLayoutManager layoutManager, View item, float fraction);
    }

    public interface OnItemSelectedListener {
        void onItemSelected(RecyclerView recyclerView, View item, int position);
    }
}
