/*
 * Connects RechargeMallResultsActivity to its layout. The constructor looks up the status text and
 * recharge button, stores them in the activity's fields, and routes clicks on the button and the
 * order link to onViewClicked through debouncing listeners. The held view references exist only so
 * unbind can detach those listeners. unbind works once, because it clears target and a second call
 * throws.
 */
package com.talveza.artifact.mall.view;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talveza.artifact.R;

public class RechargeMallResultsActivity_ViewBinding implements Unbinder {
  private RechargeMallResultsActivity target;

  private View rechargeBtnView;
  private View lookOrderTvView;

  @UiThread
  public RechargeMallResultsActivity_ViewBinding(RechargeMallResultsActivity target) {
    // Uses the window's decor view as the root, so lookups search the whole activity content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RechargeMallResultsActivity_ViewBinding(final RechargeMallResultsActivity target,
      View source) {
    this.target = target;

    View view;
    target.statusTv = Utils.findRequiredViewAsType(source, R.id.status_tv, "field 'statusTv'", TextView.class);
    // One lookup serves both the field and the click handler; a missing view fails here with a
    // message naming both uses.
    view = Utils.findRequiredView(source, R.id.recharge_btn, "field 'rechargeBtn' and method 'onViewClicked'");
    target.rechargeBtn = Utils.castView(view, R.id.recharge_btn, "field 'rechargeBtn'", Button.class);
    rechargeBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // look_order_tv has no field on the activity, so only this local reference is kept for unbind.
    view = Utils.findRequiredView(source, R.id.look_order_tv, "method 'onViewClicked'");
    lookOrderTvView = view;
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
    RechargeMallResultsActivity target = this.target;
    // target doubles as the bound flag: it is cleared first so a repeated unbind fails at once
    // instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusTv = null;
    target.rechargeBtn = null;

    // The anonymous listeners capture the activity, so removing them stops the views from keeping
    // it reachable.
    rechargeBtnView.setOnClickListener(null);
    rechargeBtnView = null;
    lookOrderTvView.setOnClickListener(null);
    lookOrderTvView = null;
  }
}
