/*
 * A ListView that measures itself tall enough to fit every item, so inside a scrolling parent it
 * grows instead of scrolling on its own.
 */
package com.talveza.artifact.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

public class ListViewForScrollView extends ListView {
    public ListViewForScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ListViewForScrollView(Context context) {
        super(context);
    }

    public ListViewForScrollView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // measure with the largest possible height so all items show inside a scrolling parent
        int expandSpec = View.MeasureSpec.makeMeasureSpec(536870911, MeasureSpec.AT_MOST);
        // AT_MOST with this very large bound lets the list take exactly the height its items need,
        // while the width spec passes through unchanged.
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
