/*
 * Binds the balance screen's text view and button, and sends button clicks to onViewClicked. The
 * button view is kept in a second field so unbind can remove its listener after clearing the
 * activity's fields. Unbind may run only once.
 */
package com.talveza.artifact.mine.view;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talveza.artifact.R;

public class MineBalanceActivity_ViewBinding implements Unbinder {
  private MineBalanceActivity target;

  /**
   * A separate reference to the button view, used only to remove its listener on unbind.
   */
  private View buttonView;

  @UiThread
  public MineBalanceActivity_ViewBinding(MineBalanceActivity target) {
    // The whole window is the lookup root for the ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineBalanceActivity_ViewBinding(final MineBalanceActivity target, View source) {
    this.target = target;

    View view;
    target.balanceTv = Utils.findRequiredViewAsType(source, R.id.balance_tv, "field 'balanceTv'", TextView.class);
    // One lookup serves both the field and the click handler, so the error message names both.
    view = Utils.findRequiredView(source, R.id.button, "field 'button' and method 'onViewClicked'");
    // castView checks that the found view really is a Button before assigning it.
    target.button = Utils.castView(view, R.id.button, "field 'button'", Button.class);
    buttonView = view;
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
    MineBalanceActivity target = this.target;
    // A repeat unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.balanceTv = null;
    target.button = null;

    // Removes the debouncing listener so the button no longer reaches the activity.
    buttonView.setOnClickListener(null);
    buttonView = null;
  }
}
