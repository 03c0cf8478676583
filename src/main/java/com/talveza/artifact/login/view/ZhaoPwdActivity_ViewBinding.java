/*
 * Binds ZhaoPwdActivity's login button, password field, eye image and phone label into its fields,
 * and sends clicks on the button and the eye image to onViewClicked through debouncing listeners.
 * The single-argument constructor uses the activity's window decor view as the root for the id
 * lookups. unbind clears the fields and listeners and throws IllegalStateException if called a
 * second time.
 */
package com.talveza.artifact.login.view;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talveza.artifact.R;
import com.talveza.artifact.widget.ClearEditText;

/**
 * 找回密码页面
 * */
public class ZhaoPwdActivity_ViewBinding implements Unbinder{
  /**
   * Becomes null after unbind, which is how a repeated unbind is detected.
   */
  private ZhaoPwdActivity target;

  /**
   * The clickable views are kept here so unbind can detach their listeners.
   */
  private View loginBtnView;

  private View pwdCheckBoxView;

  @UiThread
  public ZhaoPwdActivity_ViewBinding(ZhaoPwdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZhaoPwdActivity_ViewBinding(final ZhaoPwdActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description when the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.login_btn, "field 'loginBtn' and method 'onViewClicked'");
    target.loginBtn = Utils.castView(view, R.id.login_btn, "field 'loginBtn'", Button.class);
    loginBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The password field is bound with the ClearEditText type that the activity declares.
    target.pwdEdt = Utils.findRequiredViewAsType(source, R.id.pwd_edt, "field 'pwdEdt'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.pwd_check_box, "field 'pwdCheckBox' and method 'onViewClicked'");
    target.pwdCheckBox = Utils.castView(view, R.id.pwd_check_box, "field 'pwdCheckBox'", ImageView.class);
    pwdCheckBoxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.phoneTv = Utils.findRequiredViewAsType(source, R.id.phone_tv, "field 'phoneTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZhaoPwdActivity target = this.target;
    // Reading and clearing the target first makes a second unbind throw instead of nulling fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loginBtn = null;
    target.pwdEdt = null;
    target.pwdCheckBox = null;
    target.phoneTv = null;

    // Each listener captures the activity, so detaching them lets the activity be released.
    loginBtnView.setOnClickListener(null);
    loginBtnView = null;
    pwdCheckBoxView.setOnClickListener(null);
    pwdCheckBoxView = null;
  }
}
