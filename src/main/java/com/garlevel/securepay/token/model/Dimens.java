/*
 * Layout sizes in dp kept as float constants for row height, label width, padding, margins and
 * text sizes; the private constructor blocks instances.
 */
package com.garlevel.securepay.token.model;

/**
 * 支付表单尺寸(dp)
 */
public final class Dimens {

    private Dimens() {
    }

    public static final float ROW_HEIGHT = 44;
    public static final float LABEL_WIDTH = 80;
    public static final float CONTENT_PADDING = 10;
    public static final float MARGIN_HORIZONTAL = 10.3f;
    public static final float MARGIN_TOP = 10;
    public static final float AGREEMENT_MARGIN_TOP = 12;
    public static final float TEXT_SIZE_NORMAL = 14;
    public static final float TEXT_SIZE_PRICE = 18;
    public static final float TEXT_SIZE_TIPS = 12;
    public static final float TEXT_SIZE_AGREEMENT = 12;
    public static final float TEXT_SIZE_BUTTON = 16;
}
