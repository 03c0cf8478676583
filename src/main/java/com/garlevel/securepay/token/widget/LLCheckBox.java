/*
 * A plain platform CheckBox built from a context, with no added behaviour.
 */
package com.garlevel.securepay.token.widget;

import android.content.Context;
import android.widget.CheckBox;

/**
 * 勾选框(协议、长期有效)
 */
public class LLCheckBox extends CheckBox {

    public LLCheckBox(Context context) {
        super(context);
    }
}
