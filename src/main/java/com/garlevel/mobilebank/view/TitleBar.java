/*
 * Builds the white title bar in code. It is 48dp tall, with a square back icon on the left and a
 * single-line title in the centre. The icon carries the id R.id.mb_iv_title_back, so a host can
 * find it and attach the click handler.
 */
package com.garlevel.mobilebank.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garlevel.mobilebank.R;

/**
 * 银行网页支付的标题栏：返回按钮及银行名称.
 * 
 */
public class TitleBar extends RelativeLayout {

    public TitleBar(Context context, String title) {
        super(context);
        // The height is converted to pixels by screen density, e.g. 48dp at density 3.0 is 144px;
        // the back icon reuses it for a square touch area.
        int height = dpToPx(context, 48);
        this.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, height));
        this.setBackgroundColor(Color.WHITE);

        // 返回按钮
        ImageView back = new ImageView(context);
        LayoutParams backParams = new LayoutParams(height, height);
        backParams.addRule(RelativeLayout.CENTER_VERTICAL);
        back.setLayoutParams(backParams);
        back.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        back.setImageResource(R.mipmap.back_left_img);
        back.setId(R.id.mb_iv_title_back);
        this.addView(back);

        // 标题
        TextView titleTV = new TextView(context);
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // The title is centred in the whole bar, not in the space beside the icon.
        titleParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        titleTV.setLayoutParams(titleParams);
        // A long bank name is shortened in the middle with an ellipsis on one line.
        titleTV.setEllipsize(TextUtils.TruncateAt.MIDDLE);
        titleTV.setSingleLine(true);
        titleTV.setText(title);
        titleTV.setTextColor(Color.BLACK);
        // With no unit given, setTextSize uses sp, so the title follows the user's font scale.
        titleTV.setTextSize(18);
        this.addView(titleTV);
    }

    private static int dpToPx(Context context, int dp) {
        // The (int) cast truncates, e.g. 48dp at density 1.5 is exactly 72px, and any fraction is
        // dropped.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }
}
