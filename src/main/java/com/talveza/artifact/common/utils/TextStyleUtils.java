/*
 * Builds styled text piece by piece. A TextStyle holds one color and an optional size, and each
 * call appends to a shared builder, coloring or sizing only the piece just added. Calls can be
 * chained, getText returns a copy, and clear resets the builder for reuse.
 */
package com.talveza.artifact.common.utils;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

/**
 * 拼接带颜色、字号的文字
 */
public class TextStyleUtils {

    public static class TextStyle {

        private final SpannableStringBuilder builder = new SpannableStringBuilder();
        private final int color;
        /**
         * 字号(dp), 0 为不改字号
         */
        private final int size;

        public TextStyle(int color) {
            this(color, 0);
        }

        public TextStyle(int color, int size) {
            this.color = color;
            this.size = size;
        }

        /**
         * 清空已拼接的文字
         */
        public TextStyle clear() {
            builder.clear();
            builder.clearSpans();
            return this;
        }

        /**
         * 拼接普通文字
         */
        public TextStyle span(String text) {
            builder.append(text);
            return this;
        }

        /**
         * 拼接带颜色的文字
         */
        public TextStyle spanColor(String text) {
            int start = builder.length();
            builder.append(text);
            // Exclusive-exclusive bounds keep the color from spreading onto text appended
            // afterwards.
            builder.setSpan(new ForegroundColorSpan(color), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return this;
        }

        /**
         * 拼接带颜色和字号的文字
         */
        public TextStyle spanColorAndSize(String text) {
            int start = builder.length();
            spanColor(text);
            if (size > 0) {
                // The true flag reads size as dp. For example, span("Total
                // ").spanColorAndSize("99") colors and sizes only characters 6 to 8.
                builder.setSpan(new AbsoluteSizeSpan(size, true), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            return this;
        }

        public CharSequence getText() {
            // Returns a copy, so later appends or a clear do not change text already handed out.
            return new SpannableStringBuilder(builder);
        }
    }
}
