/*
 * Reserves a gap of mSize pixels to the right of and/or below each RecyclerView item and paints it
 * in one color. getOrientation picks the sides. With no orientation given, a plain
 * LinearLayoutManager uses its own scroll orientation, while grids and other managers get both
 * sides. An explicit orientation is used for any manager. getItemOffsets and onDraw both use that
 * result, so the drawn strips match the reserved space.
 */
package com.talveza.artifact.widget.layoutmanager;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 列表/网格分割线：在条目右侧和下方留出 size 像素并填充颜色
 */
public class DividerGridItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * 方向未指定：按布局管理器决定（线性列表只在滚动方向上分割，其余右侧和下方都分割）
     */
    private static final int BOTH = -1;

    private final Paint mPaint = new Paint();
    private final int mSize;
    private final int mOrientation;

    /**
     * @param size     分割线宽度(px)
     * @param colorRes 分割线颜色
     */
    public DividerGridItemDecoration(Context context, int size, int colorRes) {
        this(context, size, colorRes, BOTH);
    }

    /**
     * @param orientation 只画此方向的分割线：LinearLayoutManager.VERTICAL 画在条目下方，HORIZONTAL 画在右侧
     */
    public DividerGridItemDecoration(Context context, int size, int colorRes, int orientation) {
        mSize = size;
        mOrientation = orientation;
        mPaint.setColor(ContextCompat.getColor(context, colorRes));
        mPaint.setStyle(Paint.Style.FILL);
    }

    private int getOrientation(RecyclerView parent) {
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        // GridLayoutManager extends LinearLayoutManager, so it is excluded by name to keep both
        // sides for grids.
        if (mOrientation == BOTH && manager instanceof LinearLayoutManager && !(manager instanceof GridLayoutManager)) {
            return ((LinearLayoutManager) manager).getOrientation();
        }
        return mOrientation;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int orientation = getOrientation(parent);
        // VERTICAL leaves the right side at 0 and HORIZONTAL leaves the bottom at 0. BOTH (-1)
        // matches neither, so both sides get mSize.
        outRect.set(0, 0, orientation == LinearLayoutManager.VERTICAL ? 0 : mSize,
                orientation == LinearLayoutManager.HORIZONTAL ? 0 : mSize);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int orientation = getOrientation(parent);
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The bounds grow by the margins, so the strips sit outside the child's margin box,
            // where the offsets reserved the space.
            int left = child.getLeft() - lp.leftMargin;
            int top = child.getTop() - lp.topMargin;
            int right = child.getRight() + lp.rightMargin;
            int bottom = child.getBottom() + lp.bottomMargin;
            if (orientation != LinearLayoutManager.HORIZONTAL) {
                // With BOTH, the bottom strip extends mSize past the right edge to fill the corner
                // square. For size 2 and a child spanning 0 to 100 with bottom 50, it paints (0,
                // 50, 102, 52) and the right strip (100, top, 102, 50).
                c.drawRect(left, bottom, right + (orientation == BOTH ? mSize : 0), bottom + mSize, mPaint);
            }
            if (orientation != LinearLayoutManager.VERTICAL) {
                c.drawRect(right, top, right + mSize, bottom, mPaint);
            }
        }
    }
}
