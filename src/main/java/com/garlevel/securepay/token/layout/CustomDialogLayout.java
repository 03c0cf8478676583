/*
 * Builds a generic dialog frame in code: a title bar, a body and a button bar stacked vertically
 * over a drawable background. The title bar, both side icons and the button bar start GONE, so a
 * bare instance shows only the body until a caller finds those parts by their ViewIds and makes
 * them visible. Callers put their content into the empty FrameLayout body.
 */
package com.garlevel.securepay.token.layout;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garlevel.securepay.token.model.ViewIds;
import com.garlevel.securepay.token.util.ThemeHelper;

/**
 * 对话框外框: 标题栏(左右图标)、内容区、按钮栏
 */
public class CustomDialogLayout extends LinearLayout {

    public CustomDialogLayout(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setBackgroundDrawable(ThemeHelper.createDrawableById(context, 300107));

        RelativeLayout titleBar = new RelativeLayout(context);
        titleBar.setId(ViewIds.dialogTitleBar);
        titleBar.setVisibility(View.GONE);
        // One 44dp size serves as the title bar height and as both square icon slots, so each icon
        // fills the bar's height.
        int iconSize = ThemeHelper.dpToPx(context, 44);

        ImageView left = new ImageView(context);
        left.setId(ViewIds.dialogLeftIcon);
        left.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        left.setVisibility(View.GONE);
        RelativeLayout.LayoutParams leftParams = new RelativeLayout.LayoutParams(iconSize, iconSize);
        // Icons pin to the bar's outer edges, left and right, independent of the title.
        leftParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        titleBar.addView(left, leftParams);

        TextView title = new TextView(context);
        title.setId(ViewIds.dialogTitle);
        title.setTextColor(Color.parseColor("#333333"));
        title.setTextSize(17);
        RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Centering in the parent rather than between the icons keeps the title centered whether
        // or not either icon is shown.
        titleParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        titleBar.addView(title, titleParams);

        ImageView right = new ImageView(context);
        right.setId(ViewIds.dialogRightIcon);
        right.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        right.setVisibility(View.GONE);
        RelativeLayout.LayoutParams rightParams = new RelativeLayout.LayoutParams(iconSize, iconSize);
        rightParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        titleBar.addView(right, rightParams);
        addView(titleBar, new LayoutParams(LayoutParams.MATCH_PARENT, iconSize));

        FrameLayout body = new FrameLayout(context);
        body.setId(ViewIds.dialogBody);
        // The body wraps its content, so the dialog's height follows whatever the caller puts
        // inside.
        addView(body, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        LinearLayout buttonBar = new LinearLayout(context);
        buttonBar.setId(ViewIds.dialogButtonBar);
        buttonBar.setVisibility(View.GONE);
        // Once made visible, the button bar takes a fixed 44dp height at the bottom.
        addView(buttonBar, new LayoutParams(LayoutParams.MATCH_PARENT, ThemeHelper.dpToPx(context, 44)));
    }
}
