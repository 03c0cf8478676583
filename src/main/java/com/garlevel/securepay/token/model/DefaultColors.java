/*
 * Lazily built singleton holding the default theme colors as a map from key to hex string. The
 * first call to getInstance creates the instance and fills all fourteen entries; later calls
 * return that same object without refilling it.
 */
package com.garlevel.securepay.token.model;

import java.util.HashMap;

public final class DefaultColors {
    private static DefaultColors instance = null;

    private DefaultColors() {
    }

    /**
     * Public and mutable, so any caller can replace or edit entries and every later getInstance
     * caller sees the change.
     */
    public HashMap<String,String> colors = null;

    /**
     * synchronized so two threads making the first call at once cannot both create and fill an
     * instance.
     */
    public static synchronized DefaultColors getInstance() {
        if (instance == null) {
            instance = new DefaultColors();
            instance.colors = new HashMap<String,String>();
            instance.colors.put("ll_bg_activity", "#F2F5F7");
            instance.colors.put("ll_priceinfo_bg", "#FFFFFF");
            instance.colors.put("ll_title_bg", "#028AD7");
            instance.colors.put("ll_title_text_color", "#FFFFFF");
            instance.colors.put("ll_stand_blue_color", "#028AD7");
            instance.colors.put("ll_edittext_stroke", "#028AD7");
            instance.colors.put("ll_button_normal", "#CCCCCC");
            instance.colors.put("ll_button_bright", "#028AD7");
            instance.colors.put("ll_button_bright_press", "#0268A3");
            instance.colors.put("ll_button_text_normal", "#FFFFFF");
            instance.colors.put("ll_button_text_disable", "#666666");
            instance.colors.put("ll_dialog_bg_color", "#FFFFFF");
            instance.colors.put("ll_bankselect_divider_select", "#028AD7");
            instance.colors.put("ll_bankselect_divider_normal", "#D7D7D7");
        }
        return instance;
    }
}
