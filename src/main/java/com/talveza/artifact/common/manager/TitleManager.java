/*
 * Drives the title bar in an Activity's layout: every setter first looks up the bar by its id and
 * makes it visible, then fills in the center title, the left area or the right area. For text and
 * icon, a text resource of 0, a null text or an icon resource of 0 hides that TextView or
 * ImageView, so one call can show text only, icon only or both. The left area finishes the
 * Activity by default; the right area reports taps through RightLayoutListener or a plain click
 * listener. The Activity's content view must already contain the title bar.
 */
package com.talveza.artifact.common.manager;

import android.app.Activity;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.talveza.artifact.R;

/**
 * 标题栏(layout_title): 标题、左边返回、右边按钮
 */
public class TitleManager {

    /**
     * Used for every view lookup, for string and color resources, and for finish() in the default
     * left-area click.
     */
    private final Activity activity;

    public TitleManager(Activity activity) {
        this.activity = activity;
    }

    /**
     * 右边按钮点击
     */
    public interface RightLayoutListener {
        void rightOnListener();
    }

    /**
     * 找标题栏里的控件, 并显示标题栏
     */
    private <T extends View> T find(int id) {
        // Looked up again on each call, so no view is cached; if the layout has no title_bar, the
        // next line throws NullPointerException.
        View titleBar = activity.findViewById(R.id.title_bar);
        titleBar.setVisibility(View.VISIBLE);
        return titleBar.findViewById(id);
    }

    public void setTitleTxt(String title) {
        TextView titleTxt = find(R.id.title_txt);
        titleTxt.setText(title);
    }

    public void setTitleTxt(int resId) {
        setTitleTxt(activity.getString(resId));
    }

    /**
     * 左边: 文字和图标(0 为不显示), 点击关闭页面
     */
    public void setLeftLayout(int textRes, int iconRes) {
        setLeftLayout(textRes, iconRes, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });
    }

    /**
     * 左边: 文字和图标(0 为不显示)和点击事件
     */
    public void setLeftLayout(int textRes, int iconRes, View.OnClickListener listener) {
        View leftLl = find(R.id.left_ll);
        // A textRes of 0 becomes null text, so setTextAndIcon hides the label; for example (0,
        // someIcon) shows only the icon.
        setTextAndIcon(find(R.id.left_txt), textRes == 0 ? null : activity.getString(textRes),
                find(R.id.left_img), iconRes);
        leftLl.setVisibility(View.VISIBLE);
        leftLl.setOnClickListener(listener);
    }

    /**
     * 右边: 文字和图标(0 为不显示)和点击事件
     */
    public void setRightLayout(String text, int iconRes, RightLayoutListener listener) {
        setTextAndIcon(find(R.id.right_txt), text, find(R.id.right_img), iconRes);
        setRightLayoutListener(listener);
    }

    public void setRightLayout(int textRes, int iconRes, RightLayoutListener listener) {
        setRightLayout(textRes == 0 ? null : activity.getString(textRes), iconRes, listener);
    }

    public void setRightLayoutListener(final RightLayoutListener listener) {
        View rightLl = find(R.id.right_ll);
        rightLl.setVisibility(View.VISIBLE);
        // The wrapper is installed even when listener is null, so the area stays clickable but a
        // tap then does nothing.
        rightLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.rightOnListener();
                }
            }
        });
    }

    /**
     * 右边文字
     */
    public void setRightTxt(int textRes) {
        TextView rightTxt = find(R.id.right_txt);
        rightTxt.setText(textRes);
        rightTxt.setVisibility(View.VISIBLE);
        find(R.id.right_ll).setVisibility(View.VISIBLE);
    }

    /**
     * 右边文字, 字号(sp)、颜色和点击事件
     */
    public void setRightTxt(int textRes, int textSize, int colorRes, View.OnClickListener listener) {
        setRightTxt(textRes);
        TextView rightTxt = find(R.id.right_txt);
        // textSize is taken in sp, so 14 gives 14sp and scales with the user's font size setting.
        rightTxt.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        rightTxt.setTextColor(ContextCompat.getColor(activity, colorRes));
        // A View keeps one click listener, so this replaces any listener set earlier by
        // setRightLayoutListener or setRightLayout.
        find(R.id.right_ll).setOnClickListener(listener);
    }

    private void setTextAndIcon(TextView textView, String text, ImageView imageView, int iconRes) {
        if (text == null) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setText(text);
            textView.setVisibility(View.VISIBLE);
        }
        if (iconRes == 0) {
            imageView.setVisibility(View.GONE);
        } else {
            imageView.setImageResource(iconRes);
            imageView.setVisibility(View.VISIBLE);
        }
    }
}
