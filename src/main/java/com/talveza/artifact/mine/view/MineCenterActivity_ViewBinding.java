/*
 * Binds three text views of MineCenterActivity and routes clicks on five more views to its
 * onViewClicked method, using ButterKnife lookups that fail with a descriptive message when an id
 * is missing from the layout. The constructor fills the activity's fields and keeps each clickable
 * view in a private field here. unbind then reverses both steps, so it must come after
 * construction and may run only once per binding. The five click views are held only by this
 * binding, not by the activity.
 */
package com.talveza.artifact.mine.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talveza.artifact.R;

public class MineCenterActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; unbind treats a null value as proof that the
   * bindings were already cleared.
   */
  private MineCenterActivity target;

  private View addressEdtView;

  private View setLlView;

  private View exitBtnView;

  private View invitationLlView;

  private View myImgCodeLlView;

  @UiThread
  public MineCenterActivity_ViewBinding(MineCenterActivity target) {
    // Searches from the window's decor view, so an id anywhere in the activity's content is found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineCenterActivity_ViewBinding(final MineCenterActivity target, View source) {
    this.target = target;

    target.phoneTv = Utils.findRequiredViewAsType(source, R.id.phone_tv, "field 'phoneTv'", TextView.class);
    target.versionTv = Utils.findRequiredViewAsType(source, R.id.version_tv, "field 'versionTv'", TextView.class);
    target.invitationTv = Utils.findRequiredViewAsType(source, R.id.invitation_tv, "field 'invitationTv'", TextView.class);
    View view;
    // Each click target is stored only so unbind can detach its listener later;
    // DebouncingOnClickListener drops clicks that arrive in quick succession before they reach
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.address_edt, "method 'onViewClicked'");
    addressEdtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.set_ll, "method 'onViewClicked'");
    setLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.exit_btn, "method 'onViewClicked'");
    exitBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.invitation_ll, "method 'onViewClicked'");
    invitationLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_img_code_ll, "method 'onViewClicked'");
    myImgCodeLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MineCenterActivity target = this.target;
    // A second call fails here instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneTv = null;
    target.versionTv = null;
    target.invitationTv = null;

    // Each listener is removed before its reference is dropped, because the anonymous listeners
    // capture the activity and would otherwise stay reachable from the views.
    addressEdtView.setOnClickListener(null);
    addressEdtView = null;
    setLlView.setOnClickListener(null);
    setLlView = null;
    exitBtnView.setOnClickListener(null);
    exitBtnView = null;
    invitationLlView.setOnClickListener(null);
    invitationLlView = null;
    myImgCodeLlView.setOnClickListener(null);
    myImgCodeLlView = null;
  }
}
