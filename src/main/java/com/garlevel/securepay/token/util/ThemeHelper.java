/*
 * Central lookup for theme values and shared UI helpers. Sizes, colours, integers and strings are
 * read first from the lazily loaded, process-wide configProperties, which comes from the asset
 * CustomConfig.properties. When a key is absent, the value falls back to the default tables
 * (DimenCache, DefaultColors, StringResources, or the IdSizeMap variants chosen by screen width
 * and orientation). Dimension values are treated as dp and converted to pixels with dpToPx. The
 * same class builds state-dependent drawables by numeric id, loads PNG icons from assets, and
 * provides masking, date and dialog helpers.
 */
package com.garlevel.securepay.token.util;

import android.app.Dialog;
import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.SparseIntArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Window;
import android.widget.Toast;

import com.garlevel.securepay.token.model.DefaultColors;
import com.garlevel.securepay.token.model.DimenCache;
import com.garlevel.securepay.token.model.IdSizeMapDefault;
import com.garlevel.securepay.token.model.IdSizeMapVariantA;
import com.garlevel.securepay.token.model.IdSizeMapVariantB;
import com.garlevel.securepay.token.model.StringResources;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Properties;

/**
 * 主题辅助类.
 */

public class ThemeHelper {
    /**
     * Stays null until the first getConfigProperties call. After that it holds one Properties
     * object shared by every lookup for the life of the process, so edits to the asset file are
     * not picked up until the process restarts.
     */
    private static Properties configProperties = null;

    /**
     * dp转px.
     *
     * @param context 上下文
     * @param dpValue dp值
     * @return 像素值
     */
    public static int dpToPx(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel. For example 6dp at density
        // 2.75 gives 16.5 + 0.5 = 17 px.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 通过控件编号获取对应的默认像素值.
     *
     * @param context 上下文
     * @param viewId  控件编号
     * @return 像素值
     */
    public static int getSizeById(Context context, int viewId) {
        SparseIntArray sparseIntArray;
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        // Width in dp greater than 600 marks a tablet. For example 1200 px wide at density 1.5 is
        // 800dp, which counts as a tablet. Landscape uses the default table on both phones and
        // tablets.
        if (displayMetrics.widthPixels / displayMetrics.density > 600) {  // 平板
            if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                sparseIntArray = IdSizeMapVariantB.getInstance().sizes;
            } else {
                sparseIntArray = IdSizeMapDefault.getInstance().sizes;
            }
        } else {  // 手机
            if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                sparseIntArray = IdSizeMapVariantA.getInstance().sizes;
            } else {
                sparseIntArray = IdSizeMapDefault.getInstance().sizes;
            }
        }
        // SparseIntArray.get returns 0 for an id missing from the chosen table. Unlike
        // getDimension, the value is returned without dp conversion.
        return sparseIntArray.get(viewId);
    }

    /**
     * 根据键从自定义配置文件中读取距离数值.
     *
     * @param context 上下文
     * @param key     键
     * @return 距离数值
     */
    public static int getDimension(Context context, String key) {
        float dimension;
        // The lookup order is config file first, then DimenCache. Either result is taken as dp, so
        // "ll_title_height=48" at density 2 yields 96 px.
        if (getConfigProperties(context).get(key) != null) {
            // 从自定义配置文件中读取
            dimension = Float.parseFloat(getConfigProperties(context).get(key).toString());
        } else {
            // 设置默认值
            dimension = DimenCache.getInstance().dimens.get(key);
        }
        return dpToPx(context, dimension);
    }

    /**
     * 从自定义配置文件中读取整数值，没有配置时按控件编号取默认像素值.
     *
     * @param context 上下文
     * @param key     键
     * @param viewId  控件编号
     * @return 整数值
     */
    public static int getIntValue(Context context, String key, int viewId) {
        if (getConfigProperties(context).get(key) != null) {
            // A configured value must parse as a whole number, because Integer.valueOf throws
            // NumberFormatException on text such as "14.5". The value is returned as-is, with no
            // density conversion.
            return Integer.valueOf(getConfigProperties(context).get(key).toString());
        }
        return getSizeById(context, viewId);
    }

    public static int getIntValue(Context context, String key) {
        if (getConfigProperties(context).get(key) != null) {
            return Integer.valueOf(getConfigProperties(context).get(key).toString());
        } else {
            // Unlike the overload above, the fallback here is the DimenCache entry for the same
            // key, not a per-view size.
            return DimenCache.getInstance().dimens.get(key);
        }
    }

    public static ColorStateList getButtonTextColors(Context context) {
        // Five of the six slots use the normal colour. The disable colour sits in the
        // window-focused slot, so it shows only for a view that is neither enabled nor focused
        // while its window has focus. For example, a disabled button in the foreground window gets
        // the disable colour.
        return createButtonColors(getColorValue(context, "ll_button_text_normal"), getColorValue(context, "ll_button_text_normal"), getColorValue(context, "ll_button_text_normal"), getColorValue(context, "ll_button_text_normal"), getColorValue(context, "ll_button_text_disable"), getColorValue(context, "ll_button_text_normal"));
    }

    /**
     * 根据屏幕类型按编号获取默认距离数值并转换为像素值.
     *
     * @param context  上下文
     * @param dimenVal 编号
     * @return 像素值
     */
    public static int getDimensionByScreen(Context context, int dimenVal) {
        int dimen;
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        // Uses the same 600dp tablet test as getSizeById but ignores orientation. Here the table
        // value is treated as dp and converted to pixels.
        if (displayMetrics.widthPixels / displayMetrics.density > 600) { // 平板
            dimen = IdSizeMapVariantB.getInstance().sizes.get(dimenVal);
        } else { // 手机
            dimen = IdSizeMapVariantA.getInstance().sizes.get(dimenVal);
        }
        return dpToPx(context, dimen);
    }

    public static int getColor(Context context, String key, String defaultColor) {
        String colorValue;
        int color;
        // Priority is the config file, then the caller's defaultColor string, then the
        // DefaultColors entry. Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB" and
        // throws IllegalArgumentException on anything it cannot parse.
        if (getConfigProperties(context).get(key) != null) {
            colorValue = (String) getConfigProperties(context).get(key);
            color = Color.parseColor(colorValue);
        } else {
            if (defaultColor != null) {
                color = Color.parseColor(defaultColor);
            } else {
                colorValue = DefaultColors.getInstance().colors.get(key);
                color = Color.parseColor(colorValue);
            }
        }
        return color;
    }

    public static int getColorValue(Context context, String key) {
        String value;

        if (getConfigProperties(context).get(key) != null) {
            value = (String) getConfigProperties(context).get(key);
        } else {
            value = DefaultColors.getInstance().colors.get(key);
        }
        // Same priority as getColor without the caller default, so a key must exist in either the
        // config file or DefaultColors to give a parsable value.
        return Color.parseColor(value);
    }

    /**
     * 创建按钮字体各状态颜色.
     *
     * @param pressed           按下且可用
     * @param checked           可用且聚焦
     * @param selected          可用
     * @param focused           聚焦
     * @param disabedReferViews 窗口聚焦
     * @param defaultColor      默认
     */
    public static ColorStateList createButtonColors(int pressed, int checked, int selected, int focused, int disabedReferViews, int defaultColor) {
        // ColorStateList uses the first state set that matches, so the order matters.
        // Pressed-and-enabled is checked before plain enabled, and the empty set last acts as the
        // catch-all default colour.
        int[] colors = new int[]{pressed, checked, selected, focused, disabedReferViews, defaultColor};
        int[][] states = new int[6][];
        states[0] = new int[]{android.R.attr.state_pressed, android.R.attr.state_enabled};
        states[1] = new int[]{android.R.attr.state_enabled, android.R.attr.state_focused};
        states[2] = new int[]{android.R.attr.state_enabled};
        states[3] = new int[]{android.R.attr.state_focused};
        states[4] = new int[]{android.R.attr.state_window_focused};
        states[5] = new int[]{};
        return new ColorStateList(states, colors);
    }

    /**
     * 获取自定义配置对应的属性类.
     *
     * @param context 上下文
     */
    public static synchronized Properties getConfigProperties(Context context) {
        // This is synchronized so that concurrent first calls load the file only once. Because the
        // field is assigned before loading, a missing or unreadable asset leaves an empty
        // Properties cached, and from then on every lookup falls through to the defaults.
        if (configProperties == null) {
            // 读取自定义配置文件
            configProperties = new Properties();
            InputStream inputStream = null;
            try {
                inputStream = context.getAssets().open("CustomConfig.properties");
                // Properties.load(InputStream) reads the bytes as ISO-8859-1, which is why
                // getStringValue re-decodes string values.
                configProperties.load(inputStream);
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException ignore) {
                    }
                }
            }
        }
        return configProperties;
    }

    public static String getStringValue(Context context, String key) {
        // The built-in default is fetched first and is returned both when the key is not
        // configured and when re-decoding fails.
        String strCache = StringResources.getInstance().strings.get(key);
        if (getConfigProperties(context).get(key) != null) {
            String config = (String) getConfigProperties(context).get(key);
            try {
                // Each ISO-8859-1 char maps back to exactly one original byte, so getBytes
                // recovers the file's raw bytes. Decoding those bytes as UTF-8 then turns
                // multi-byte characters such as Chinese titles back into correct text.
                return new String(config.getBytes("ISO-8859-1"), "utf-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        return strCache;
    }

    public static boolean isBlank(String str) {
        // Treats the literal word "null" in any case as blank, alongside null and "".
        // Whitespace-only strings are not blank.
        return str == null || str.length() == 0 || str.equalsIgnoreCase("NULL");
    }

    public static void styleDialog(Dialog dialog) {
        // Android requires requestWindowFeature before the dialog's content is set, so this must
        // be called before setContentView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        // The transparent window background lets the dialog's own drawable define its shape, while
        // the screen behind is dimmed to 0.47.
        dialog.getWindow().getAttributes().dimAmount = 0.47f;
    }

    /**
     * 居中显示Toast.
     */
    public static void showToast(Context context, CharSequence text, int duration) {
        Toast toast = Toast.makeText(context, text, duration);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    public static boolean isFullScreenDevice() {
        if ("Meizu".equals(Build.MANUFACTURER)) {
            return true;
        }
        if ("LENOVO".equals(Build.MANUFACTURER)) {
            return true;
        }
        if("Xiaomi".equals(Build.MANUFACTURER)) {
            return true;
        }
        // Three listed manufacturers return true at any SDK level. Every other device returns true
        // only from KITKAT onward.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            return true;
        }
        return false;
    }

    public static String lastFourDigits(String variable) {
        if (isBlank(variable)) {
            return variable;
        }
        // Blank input, including the word "null", is returned unchanged. For example
        // "6222021234567890" becomes "7890", and inputs of four characters or fewer are returned
        // whole.
        return variable.length() > 4 ? variable.substring(variable.length() - 4, variable.length()) : variable;
    }

    public static String maskIdNumber(String id) {
        if (Validator.isNullOrEmpty(id)) {
            return "";
        }
        if (id.length() <= 2) {
            return id;
        }
        // Keeps the first and last characters and always inserts 16 asterisks whatever the length,
        // so "ABCDEFG" becomes "A****************G". Strings of one or two characters are returned
        // unchanged.
        return id.subSequence(0, 1) + "****************" + id.substring(id.length() - 1);
    }

    public static String maskSurname(String name) {
        if (Validator.isNullOrEmpty(name)) {
            return "";
        }
        // Replaces the first character of the trimmed name with one asterisk, so " Abc" becomes
        // "*bc" and a single-letter name becomes "*".
        return "*" + name.trim().substring(1);
    }

    public static int getCurrentMonth() {
        // The "MM" pattern gives "01" to "12", which parseInt turns into 1 to 12. The value 1 is
        // used only if parsing fails.
        SimpleDateFormat sdf = new SimpleDateFormat("MM");
        String month = sdf.format(new Date());
        int iMonth = 1;
        try {
            iMonth = Integer.parseInt(month);
        } catch (NumberFormatException e) {
            iMonth = 1;
        }
        return iMonth;
    }

    public static int getCurrentYear() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy");
        String year = sdf.format(new Date());
        int iYear = 0;
        try {
            iYear = Integer.parseInt(year);
        } catch (NumberFormatException e) {
            // If the formatted four-digit year cannot be parsed, a fixed fallback year is returned
            // instead of 0.
            iYear = 2017;
        }
        return iYear;
    }

    public static String maskPhone(String phone) {
        String result = "";
        if (phone.length() >= 11) {
            // Keeps the first three digits and everything from index 7 on, hiding indices 3 to 6.
            // For example "13812345678" becomes "138****5678". Shorter input is returned
            // unchanged, and a null phone throws on length().
            result = phone.substring(0, 3) + "****" + phone.substring(7);
        } else {
            result = phone;
        }
        return result;
    }

    public static boolean isHoneycombOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
    }


    public static void dismissSafely(Dialog dialog) {
        if (dialog != null) {
            try {
                // A null dialog is skipped, and any exception from dismiss is swallowed so callers
                // can dismiss unconditionally.
                dialog.dismiss();
            } catch (Exception ignore) {

            }
        }
    }

    /**
     * 根据编号创建Drawable.
     *
     * @param context 上下文
     * @param viewId  Drawable编号
     * @return 控件图片，编号未知时为null
     */
    public static Drawable createDrawableById(Context context, int viewId) {
        // Each case builds a fresh drawable. Stroke widths and layer insets are raw pixels, while
        // corner radii go through dpToPx. Ids not listed fall through to the null return.
        switch (viewId) {
            case 300100:
                // 普通编辑框背景
                GradientDrawable normalDrawable = new GradientDrawable();
                normalDrawable.setShape(GradientDrawable.RECTANGLE);
                normalDrawable.setStroke(1, Color.parseColor("#d7d7d7"));
                normalDrawable.setColor(Color.parseColor("#ffffff"));
                return normalDrawable;

            case 300101:
                // 选中编辑框背景
                GradientDrawable selectedDrawable = new GradientDrawable();
                selectedDrawable.setShape(GradientDrawable.RECTANGLE);
                selectedDrawable.setStroke(2, getColorValue(context, "ll_edittext_stroke"));
                selectedDrawable.setColor(Color.parseColor("#ffffff"));
                return selectedDrawable;

            case 300102:
                // 编辑框选中普通状态切换背景
                StateListDrawable drawable = new StateListDrawable();
                Drawable normalBackground = ThemeHelper.createDrawableById(context, 300100);
                Drawable selectedBackground = ThemeHelper.createDrawableById(context, 300101);
                // StateListDrawable picks the first matching entry, so enabled-and-focused must
                // come before plain enabled. Otherwise a focused field would show the normal
                // background. A focused but disabled field still gets the selected background.
                drawable.addState(new int[]{
                        android.R.attr.state_enabled, android.R.attr.state_focused    // 可用选中
                }, selectedBackground);
                drawable.addState(new int[]{
                        android.R.attr.state_enabled    // 可用
                }, normalBackground);
                drawable.addState(new int[]{
                        android.R.attr.state_focused    // 选中
                }, selectedBackground);
                // 其它状态使用普通背景
                drawable.addState(new int[]{}, normalBackground);
                return drawable;

            case 300103:
                // 按钮背景
                StateListDrawable confirmPayDrawable = new StateListDrawable();
                GradientDrawable drawableNormal = new GradientDrawable();
                drawableNormal.setShape(GradientDrawable.RECTANGLE);
                drawableNormal.setColor(getColorValue(context, "ll_button_normal"));
                GradientDrawable drawableBri = new GradientDrawable();
                drawableBri.setShape(GradientDrawable.RECTANGLE);
                drawableBri.setColor(getColorValue(context, "ll_button_bright"));
                GradientDrawable drawableBrightPress = new GradientDrawable();
                drawableBrightPress.setShape(GradientDrawable.RECTANGLE);
                drawableBrightPress.setColor(getColorValue(context, "ll_button_bright_press"));
                // A negative attribute means "not in this state". An enabled field that is not
                // pressed shows the bright colour, pressed-and-enabled shows the pressed colour,
                // and everything else (in practice a disabled button) shows the normal colour.
                confirmPayDrawable.addState(new int[]{     // 正常状态
                        android.R.attr.state_enabled,      // 激活状态
                        -android.R.attr.state_pressed      // 非按压状态
                }, drawableBri);
                confirmPayDrawable.addState(new int[]{
                        android.R.attr.state_pressed,   // 按压状态
                        android.R.attr.state_enabled    // 可用状态
                }, drawableBrightPress);
                // An empty state set matches every state, so it must be added last to serve as the
                // fallback.
                confirmPayDrawable.addState(new int[]{
                }, drawableNormal);
                return confirmPayDrawable;

            case 300104:
                StateListDrawable infoStateList = new StateListDrawable();
                Drawable infoSelectedDrawable = ThemeHelper.loadAssetDrawable(context, "ll_info_bright");
                Drawable infoNormalDrawable = ThemeHelper.loadAssetDrawable(context, "ll_info_normal");
                // Same two-entry pattern as the other icon cases: the pressed asset applies while
                // pressed and enabled, and the normal asset applies in every other state.
                infoStateList.addState(new int[]{
                        android.R.attr.state_pressed,   // 按压状态
                        android.R.attr.state_enabled    // 可用状态
                }, infoSelectedDrawable);
                infoStateList.addState(new int[]{
                }, infoNormalDrawable);
                return infoStateList;

            case 300105:
                StateListDrawable chooseStateList = new StateListDrawable();
                Drawable chooseNormalDrawable = ThemeHelper.loadAssetDrawable(context, "ll_choose_normal");
                Drawable chooseSelectedDrawable = ThemeHelper.loadAssetDrawable(context, "ll_choose_pressed");
                chooseStateList.addState(new int[]{
                        android.R.attr.state_pressed,   // 按压状态
                        android.R.attr.state_enabled    // 可用状态
                }, chooseSelectedDrawable);
                chooseStateList.addState(new int[]{
                }, chooseNormalDrawable);
                return chooseStateList;

            case 300114:
                StateListDrawable titleStateList = new StateListDrawable();
                Drawable normalDrawableNormal = ThemeHelper.loadAssetDrawable(context, "ll_icon_more_normal");
                Drawable selectedDrawableNormal = ThemeHelper.loadAssetDrawable(context, "ll_icon_more_pressed");
                titleStateList.addState(new int[]{
                        android.R.attr.state_pressed,   // 按压状态
                        android.R.attr.state_enabled    // 可用状态
                }, selectedDrawableNormal);
                titleStateList.addState(new int[]{
                }, normalDrawableNormal);
                return titleStateList;

            case 300115:
                StateListDrawable clearStateList = new StateListDrawable();
                Drawable clearNormalDrawable = ThemeHelper.loadAssetDrawable(context, "ll_clear_normal");
                Drawable clearSelectedDrawable = ThemeHelper.loadAssetDrawable(context, "ll_clear_pressed");
                clearStateList.addState(new int[]{
                        android.R.attr.state_pressed,   // 按压状态
                        android.R.attr.state_enabled    // 可用状态
                }, clearSelectedDrawable);
                clearStateList.addState(new int[]{
                }, clearNormalDrawable);
                return clearStateList;

            case 300116:
                StateListDrawable callsLned = new StateListDrawable();
                Drawable calls = ThemeHelper.loadAssetDrawable(context, "ll_call_normal");
                Drawable callsBright = ThemeHelper.loadAssetDrawable(context, "ll_call_pressed");
                callsLned.addState(new int[]{
                        android.R.attr.state_pressed,   // 按压状态
                        android.R.attr.state_enabled    // 可用状态
                }, callsBright);
                callsLned.addState(new int[]{
                }, calls);
                return callsLned;

            case 300106:
                // 列表项背景：可用、按下、其它状态
                StateListDrawable choosePayType = new StateListDrawable();
                GradientDrawable drawablePayDisabled = new GradientDrawable();
                drawablePayDisabled.setShape(GradientDrawable.RECTANGLE);
                drawablePayDisabled.setColor(Color.parseColor("#FFCCCCCC"));
                GradientDrawable drawablePayNormal = new GradientDrawable();
                drawablePayNormal.setShape(GradientDrawable.RECTANGLE);
                drawablePayNormal.setColor(Color.parseColor("#FFFFFF"));
                GradientDrawable drawablePayPressed = new GradientDrawable();
                drawablePayPressed.setShape(GradientDrawable.RECTANGLE);
                drawablePayPressed.setColor(Color.parseColor("#FFeff1f3"));
                // Enabled-and-pressed gets the light pressed colour and enabled gets white. The
                // final empty set, reached only when the item is disabled, gets grey.
                choosePayType.addState(new int[]{
                        android.R.attr.state_enabled,
                        android.R.attr.state_pressed
                }, drawablePayPressed);
                choosePayType.addState(new int[]{ android.R.attr.state_enabled}, drawablePayNormal);
                choosePayType.addState(new int[]{
                }, drawablePayDisabled);
                return choosePayType;

            case 300107:
                // 对话框背景
                GradientDrawable dialogBgDrawable = new GradientDrawable();
                dialogBgDrawable.setShape(GradientDrawable.RECTANGLE);
                dialogBgDrawable.setStroke(1, Color.parseColor("#d7d7d7"));
                dialogBgDrawable.setColor(getColorValue(context, "ll_dialog_bg_color"));
                return dialogBgDrawable;

            case 300108:
                // 银行选择项背景
                LayerDrawable pressLD;
                LayerDrawable normalLD;
                GradientDrawable selectedDrawableChecked = new GradientDrawable();
                selectedDrawableChecked .setShape(GradientDrawable.RECTANGLE);
                selectedDrawableChecked .setColor(getColorValue(context, "ll_bankselect_divider_select"));
                GradientDrawable divideSlide = new GradientDrawable();
                divideSlide.setShape(GradientDrawable.RECTANGLE);
                divideSlide.setColor(Color.parseColor("#FFFFFF"));
                Drawable[] pressedLayer = new Drawable[2];
                pressedLayer[0] = selectedDrawableChecked ;
                pressedLayer[1] = divideSlide;
                pressLD = new LayerDrawable(pressedLayer);
                // The white layer is inset from the bottom, so a strip of the coloured layer
                // underneath shows as a bottom line, 2 px tall in the checked state.
                pressLD.setLayerInset(1, 0, 0, 0, 2);  //左,上,右,下

                GradientDrawable selectedDrawableUnChecked = new GradientDrawable();
                selectedDrawableUnChecked .setShape(GradientDrawable.RECTANGLE);
                selectedDrawableUnChecked .setColor(getColorValue(context, "ll_bankselect_divider_normal"));
                GradientDrawable norDivideSlide = new GradientDrawable();
                norDivideSlide.setShape(GradientDrawable.RECTANGLE);
                norDivideSlide.setColor(Color.parseColor("#FFFFFF"));
                Drawable[] unPressedLayer = new Drawable[2];
                unPressedLayer[0] = selectedDrawableUnChecked ;
                unPressedLayer[1] = norDivideSlide;
                normalLD = new LayerDrawable(unPressedLayer);
                normalLD.setLayerInset(1, 0, 0, 0, 2);   //左,上,右,下
                // The second call replaces the first inset for layer 1, so the unchecked line is 1
                // px rather than 2 px.
                normalLD.setLayerInset(1, 0, 0, 0, 1);

                StateListDrawable divide = new StateListDrawable();
                // The checked state shows the thicker line in the select colour, and any other
                // state falls to the 1 px line in the normal colour.
                divide.addState(new int[]{ android.R.attr.state_checked}, pressLD);
                divide.addState(new int[]{     // 正常状态
                }, normalLD);
                return divide;

            case 300117:
                GradientDrawable infoGradientDrawable = new GradientDrawable();
                infoGradientDrawable.setShape(GradientDrawable.RECTANGLE);
                infoGradientDrawable.setStroke(2, Color.parseColor("#d7d7d7"));
                infoGradientDrawable.setColor(Color.parseColor("#ffffff"));
                return infoGradientDrawable;

            case 300113:
                GradientDrawable infoHintDrawabel = new GradientDrawable();
                infoHintDrawabel.setShape(GradientDrawable.RECTANGLE);
                // The radius is converted from dp here, while the strokes in this method stay in
                // pixels.
                infoHintDrawabel.setCornerRadius(ThemeHelper.dpToPx(context, 12));
                infoHintDrawabel.setColor(Color.parseColor("#78000000"));
                return infoHintDrawabel;

            case 300112:
                GradientDrawable infoCornerDrawabel = new GradientDrawable();
                infoCornerDrawabel.setShape(GradientDrawable.RECTANGLE);
                infoCornerDrawabel.setStroke(1, Color.parseColor("#d8dee7"));
                infoCornerDrawabel.setColor(Color.parseColor("#FFFFFFFF"));
                return infoCornerDrawabel;

            case 300118:
                StateListDrawable payAssist = new StateListDrawable();
                Drawable payAssistClose = ThemeHelper.loadAssetDrawable(context, "ll_closed_normal");
                Drawable payAssistTitle = ThemeHelper.loadAssetDrawable(context, "ll_closed_pressed");
                payAssist.addState(new int[]{
                        android.R.attr.state_pressed,   // 按压状态
                        android.R.attr.state_enabled    // 可用状态
                }, payAssistTitle);
                payAssist.addState(new int[]{
                }, payAssistClose);
                return payAssist;

            case 300110:
                StateListDrawable payPlus = new StateListDrawable();
                Drawable payPlusNormal = ThemeHelper.loadAssetDrawable(context, "ll_pay_plus_normal");
                Drawable payPlusPress = ThemeHelper.loadAssetDrawable(context, "ll_pay_plus_pressed");
                payPlus.addState(new int[]{
                        android.R.attr.state_pressed,   // 按压状态
                        android.R.attr.state_enabled    // 可用状态
                }, payPlusPress);
                payPlus.addState(new int[]{
                }, payPlusNormal);
                return payPlus;

            case 300111:
                StateListDrawable payReduce = new StateListDrawable();
                Drawable payReduceNormal = ThemeHelper.loadAssetDrawable(context, "ll_pay_reduce_normal");
                Drawable payReducePress = ThemeHelper.loadAssetDrawable(context, "ll_pay_reduce_pressed");
                payReduce.addState(new int[]{
                        android.R.attr.state_pressed,   // 按压状态
                        android.R.attr.state_enabled    // 可用状态
                }, payReducePress);
                payReduce.addState(new int[]{
                }, payReduceNormal);
                return payReduce;

            case 300109:
                GradientDrawable phoneIcon = new GradientDrawable();
                phoneIcon.setShape(GradientDrawable.RECTANGLE);
                phoneIcon.setStroke(1, Color.parseColor("#d8dee7"));
                phoneIcon.setColor(Color.parseColor("#F2F5F7"));
                phoneIcon.setCornerRadius(dpToPx(context, 6.7f));
                return phoneIcon;

            default:
                break;
        }
        // Reached for any id not handled above, so callers must expect null.
        return null;
    }

    /**
     * 从assets目录下加载指定文件名的图片.
     *
     * @param context  Context
     * @param fileName 文件名
     * @return Drawable
     */
    public static Drawable loadAssetDrawable(Context context, String fileName) {
        Resources r = context.getResources();
        AssetManager assetManager = r.getAssets();
        Drawable drawable = null;
        InputStream is;
        try {
            is = assetManager.open(fileName + ".png");
            BitmapFactory.Options opt = new BitmapFactory.Options();
            TypedValue value = new TypedValue();
            // Setting the density to 240 makes createFromResourceStream treat each asset PNG as
            // 240-dpi artwork and scale it to the screen. For example, a 48 px image becomes 96 px
            // on a 480-dpi display.
            value.density = 240;

            // Only this manufacturer on pre-HONEYCOMB releases takes the plain decode path, which
            // skips the 240-dpi source density set above.
            if ("HTC".equals(Build.MANUFACTURER) && android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
                Bitmap bitmap = BitmapFactory.decodeStream(is, null, opt);
                drawable = new BitmapDrawable(context.getResources(), bitmap);
            } else {
                drawable = Drawable.createFromResourceStream(r, value, is, null, opt);
            }
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Null when the asset named fileName plus ".png" cannot be opened or read, because the
        // IOException is only printed.
        return drawable;
    }

    /**
     * 从自定义配置文件中读取字号，没有配置时用默认值.
     */
    public static float getTextSizeOrDefault(Context context, String key, float defaultSize) {
        // A configured value must parse as a float. With no entry, the caller's default is
        // returned unchanged, in whatever unit the caller uses.
        if (getConfigProperties(context).get(key) != null) {
            return Float.parseFloat(getConfigProperties(context).get(key).toString());
        }
        return defaultSize;
    }

    /**
     * 系统是否支持自定义文字选择菜单(关闭复制粘贴).
     */
    public static boolean supportsSelectionActionMode() {
        // Uses the same HONEYCOMB threshold as isHoneycombOrLater.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
    }
}
