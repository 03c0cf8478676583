/*
 * Mutable pair of a text and a cursor index. Both fields are public and can be changed after
 * construction.
 */
package com.garlevel.securepay.token.util;

/**
 * 待分组格式化的输入文字及光标位置
 */
public class FormattedPhone {

    public String text;
    public int cursor;

    public FormattedPhone(String text, int cursor) {
        this.text = text;
        this.cursor = cursor;
    }
}
