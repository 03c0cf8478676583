/*
 * Wires the two buttons of RechargeResultsActivity to its onViewClicked through debounced
 * listeners, without filling any activity fields. Each clicked view is kept in a private holder
 * only so unbind can remove its listener. unbind may run once; a second call throws.
 */
package com.talveza.artifact.home.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talveza.artifact.R;

public class RechargeResultsActivity_ViewBinding implements Unbinder {
  private RechargeResultsActivity target;

  private View rechargeBtnView;

  private View lookOrderTvView;

  @UiThread
  public RechargeResultsActivity_ViewBinding(RechargeResultsActivity target) {
    // Looks up the IDs under the window's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RechargeResultsActivity_ViewBinding(final RechargeResultsActivity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException if recharge_btn is missing; the description names only the
    // method because no field is bound.
    view = Utils.findRequiredView(source, R.id.recharge_btn, "method 'onViewClicked'");
    rechargeBtnView = view;
    // The debounced listener captures target and drops a click that arrives right after another
    // accepted debounced click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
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
    RechargeResultsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call throw.
    this.target = null;

    // Only listeners are removed, since no activity fields were set.
    rechargeBtnView.setOnClickListener(null);
    rechargeBtnView = null;
    lookOrderTvView.setOnClickListener(null);
    lookOrderTvView = null;
  }
}
