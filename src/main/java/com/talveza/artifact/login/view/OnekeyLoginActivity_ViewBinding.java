/*
 * Binds the views phone_tv, xieyi_tv, renzheng and load_img of OnekeyLoginActivity to its fields
 * and clears them in unbind. The one-argument constructor looks them up in the window's decor
 * view, and each lookup requires the view to exist with the stated type. unbind nulls its target
 * first, so calling it twice throws IllegalStateException instead of touching the released
 * activity.
 */
package com.talveza.artifact.login.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talveza.artifact.R;

public class OnekeyLoginActivity_ViewBinding implements Unbinder {
  private OnekeyLoginActivity target;

  @UiThread
  public OnekeyLoginActivity_ViewBinding(OnekeyLoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OnekeyLoginActivity_ViewBinding(OnekeyLoginActivity target, View source) {
    this.target = target;

    target.phoneTv = Utils.findRequiredViewAsType(source, R.id.phone_tv, "field 'phoneTv'", TextView.class);
    target.xieyiTv = Utils.findRequiredViewAsType(source, R.id.xieyi_tv, "field 'xieyiTv'", TextView.class);
    target.renzheng = Utils.findRequiredViewAsType(source, R.id.renzheng, "field 'renzheng'", TextView.class);
    target.loadImg = Utils.findRequiredViewAsType(source, R.id.load_img, "field 'loadImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OnekeyLoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneTv = null;
    target.xieyiTv = null;
    target.renzheng = null;
    target.loadImg = null;
  }
}
