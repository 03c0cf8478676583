/*
 * Single-method callback that receives a Context in onClick.
 */
package com.obnolio.loginmobileauth.Utils;

import android.content.Context;

/**
 * 描述：自定义控件的接口
 */

public interface CustomViewInterface {
     void onClick(Context context);
}
