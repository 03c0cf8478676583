/*
 * A TextView that draws its content rotated 45 degrees counter-clockwise around the centre of the
 * view.
 */
package com.talveza.artifact.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 角度转换TextView
 */
public class RotateTextView extends TextView {

    public RotateTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        //以控件中心为轴，将内容旋转-45度
        canvas.rotate(-45, getMeasuredWidth() / 2, getMeasuredHeight() / 2);
        // The canvas turns before super draws, so only the drawing rotates; the measured size,
        // layout and touch area stay unrotated.
        super.onDraw(canvas);
    }
}
