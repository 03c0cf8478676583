/*
 * Builds a title bar entirely in code as a RelativeLayout with three children: a square back icon
 * at the left, a single-line title centred in the bar, and a square "more" icon at the right.
 * Every height, colour, string and icon comes from ThemeHelper, so an entry in the custom config
 * file overrides the built-in default. Two optional config switches control the logo beside the
 * title and the visibility of the "more" icon. Each child gets a fixed id from ViewIds, which lets
 * other code find it after the bar is added to a layout.
 */
package com.garlevel.securepay.token.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garlevel.securepay.token.model.ViewIds;
import com.garlevel.securepay.token.util.ThemeHelper;

public class TitleBar extends RelativeLayout {
    public TitleBar(Context context) {
        super(context);
        // The bar height is read in dp under "ll_title_height" and converted to pixels. The same
        // key also sizes both icons, so all three stay square and as tall as the bar.
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, ThemeHelper.getDimension(context, "ll_title_height"));
        this.setLayoutParams(params);
        this.setBackgroundColor(ThemeHelper.getColorValue(context, "ll_title_bg"));

        // 返回按钮
        ImageView back = new ImageView(context);
        // With no horizontal rule, RelativeLayout puts this view at the left edge, and
        // CENTER_VERTICAL centres it vertically. The icon is scaled down inside the square with
        // CENTER_INSIDE and is never enlarged.
        LayoutParams backParams = new LayoutParams(ThemeHelper.getDimension(context, "ll_title_height"), ThemeHelper.getDimension(context, "ll_title_height"));
        backParams.addRule(RelativeLayout.CENTER_VERTICAL);
        back.setLayoutParams(backParams);
        back.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        back.setImageDrawable(ThemeHelper.loadAssetDrawable(context, "ll_icon_back"));
        back.setId(ViewIds.viewId100000);
        this.addView(back);

        // 标题
        TextView titleTV = new TextView(context);
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        titleParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        titleTV.setLayoutParams(titleParams);
        // This padding sets the 6dp gap between the optional logo and the text. MIDDLE ellipsizing
        // together with a single line cuts a long title in the middle rather than at the end.
        titleTV.setCompoundDrawablePadding(ThemeHelper.dpToPx(context, 6));
        titleTV.setEllipsize(TextUtils.TruncateAt.MIDDLE);
        titleTV.setSingleLine(true);
        titleTV.setText(ThemeHelper.getStringValue(context, "ll_title"));
        titleTV.setTextColor(ThemeHelper.getColorValue(context, "ll_title_text_color"));
        // TextView.setTextSize treats this plain number as sp, so the config value is not
        // converted with dpToPx the way the heights are.
        titleTV.setTextSize(ThemeHelper.getIntValue(context, "ll_title_text_size"));

        String hidePrepaypalLogo = ThemeHelper.getStringValue(context, "ll_hide_title_logo");
        // The logo is hidden only when the value equals "hide", ignoring case. For example "HIDE"
        // hides it, while "yes", an empty value or the word "null" keeps it shown.
        boolean hide = !ThemeHelper.isBlank(hidePrepaypalLogo) && hidePrepaypalLogo.equalsIgnoreCase("hide");
        if (!hide) {
            // Left is the only compound drawable set, so the logo appears before the text and the
            // padding above separates them.
            titleTV.setCompoundDrawablesWithIntrinsicBounds(ThemeHelper.loadAssetDrawable(context, "ll_title_logo"), null, null, null);
        }
        titleTV.setId(ViewIds.viewId100001);
        this.addView(titleTV);

        // "更多"按钮
        ImageView more = new ImageView(context);
        LayoutParams moreParams = new RelativeLayout.LayoutParams(ThemeHelper.getDimension(context, "ll_title_height"), ThemeHelper.getDimension(context, "ll_title_height"));
        // ALIGN_PARENT_RIGHT plus CENTER_VERTICAL places this icon at the right edge, mirroring
        // the back icon.
        moreParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        moreParams.addRule(RelativeLayout.CENTER_VERTICAL);
        more.setLayoutParams(moreParams);
        more.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        more.setImageDrawable(ThemeHelper.loadAssetDrawable(context, "ll_title_more"));
        more.setId(ViewIds.viewId100002);
        this.addView(more);
        String hidePrepaypalMore = ThemeHelper.getStringValue(context, "ll_hide_title_more");
        // Same "hide" test as the logo. The icon has already been added, so hiding sets GONE and
        // does not skip it, and its id can still be looked up.
        boolean hideMore = !ThemeHelper.isBlank(hidePrepaypalMore) && hidePrepaypalMore.equalsIgnoreCase("hide");
        if (hideMore) {
            more.setVisibility(View.GONE);
        }
    }
}
