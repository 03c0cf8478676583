// Stand-in for XPopup's CenterPopupView: a BasePopupView whose content sits in the middle.
package com.lxj.xpopup.core;

import android.content.Context;

public abstract class CenterPopupView extends BasePopupView {

    public CenterPopupView(Context context) {
        super(context);
    }
}
