/*
 * Connects the views of the register layout to RegisterActivity's fields and detaches them again.
 * Construction looks up each required view by id, casts it to the field's type and assigns it to
 * the activity. It routes the login and get-code buttons through debounced click listeners to
 * onViewClicked. Those two button views are kept so that unbind can remove their listeners after
 * nulling every bound field.
 */
package com.talveza.artifact.login.view;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talveza.artifact.R;
import com.talveza.artifact.widget.ClearEditText;
import com.talveza.artifact.widget.CustomVerificationCodeView;

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind runs; a null value marks the binding as already cleared.
   */
  private RegisterActivity target;

  /**
   * Held only so that unbind can remove this button's click listener.
   */
  private View loginBtnView;
  private View getCodeBtnView;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Binding from an activity searches its window's decor view, so the layout must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    target.phoneTv = Utils.findRequiredViewAsType(source, R.id.phone_tv, "field 'phoneTv'", TextView.class);
    target.pwdEdt = Utils.findRequiredViewAsType(source, R.id.pwd_edt, "field 'pwdEdt'", ClearEditText.class);
    target.invitationEdt = Utils.findRequiredViewAsType(source, R.id.invitation_edt, "field 'invitationEdt'", ClearEditText.class);
    target.pwdCheckBox = Utils.findRequiredViewAsType(source, R.id.pwd_check_box, "field 'pwdCheckBox'", CheckBox.class);
    target.mVerificationView = Utils.findRequiredViewAsType(source, R.id.verification_view, "field 'mVerificationView'", CustomVerificationCodeView.class);
    view = Utils.findRequiredView(source, R.id.login_btn, "field 'loginBtn' and method 'onViewClicked'");
    target.loginBtn = Utils.castView(view, R.id.login_btn, "field 'loginBtn'", Button.class);
    loginBtnView = view;
    // The debouncing listener drops rapid repeat taps before they reach onViewClicked, which
    // limits duplicate register or resend requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The same view reference is reused for the second button, which is why each button's view was
    // saved in its own field.
    view = Utils.findRequiredView(source, R.id.get_code_btn, "field 'getCodeBtn' and method 'onViewClicked'");
    target.getCodeBtn = Utils.castView(view, R.id.get_code_btn, "field 'getCodeBtn'", TextView.class);
    getCodeBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llFrist = Utils.findRequiredViewAsType(source, R.id.ll_frist, "field 'llFrist'", LinearLayout.class);
    target.llSecond = Utils.findRequiredViewAsType(source, R.id.ll_second, "field 'llSecond'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterActivity target = this.target;
    // A second unbind fails instead of silently touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so any later call sees the binding as gone.
    this.target = null;

    target.phoneTv = null;
    target.pwdEdt = null;
    target.invitationEdt = null;
    target.pwdCheckBox = null;
    target.mVerificationView = null;
    target.loginBtn = null;
    target.getCodeBtn = null;
    target.llFrist = null;
    target.llSecond = null;

    // Removing the listeners drops the anonymous classes that hold the activity, so the views no
    // longer reference it.
    loginBtnView.setOnClickListener(null);
    loginBtnView = null;
    getCodeBtnView.setOnClickListener(null);
    getCodeBtnView = null;
  }
}
