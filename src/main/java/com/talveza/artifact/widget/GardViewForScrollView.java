/*
 * A GridView that measures itself tall enough to fit all of its rows, so inside a scrolling parent
 * it grows instead of scrolling on its own.
 */
package com.talveza.artifact.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

public class GardViewForScrollView extends GridView {
    public GardViewForScrollView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public GardViewForScrollView(Context context) {
        super(context);
    }

    public GardViewForScrollView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // measure with the largest possible height so all rows show inside a scrolling parent
        int expandSpec = View.MeasureSpec.makeMeasureSpec(536870911, MeasureSpec.AT_MOST);
        // AT_MOST with this very large bound lets the grid take exactly the height its rows need,
        // while the width spec passes through unchanged.
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
