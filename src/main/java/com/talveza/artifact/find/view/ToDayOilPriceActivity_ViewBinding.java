/*
 * Binds ToDayOilPriceActivity's six price and label TextViews and its province selector row with
 * ButterKnife, and clears them again in unbind.
 */
package com.talveza.artifact.find.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talveza.artifact.R;

public class ToDayOilPriceActivity_ViewBinding implements Unbinder {
  private ToDayOilPriceActivity target;

  private View view7f0902aa;

  /**
   * The one-argument form searches the activity's window decor view, so the activity's layout must
   * already be set or the required lookups throw.
   */
  @UiThread
  public ToDayOilPriceActivity_ViewBinding(ToDayOilPriceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ToDayOilPriceActivity_ViewBinding(final ToDayOilPriceActivity target, View source) {
    this.target = target;

    View view;
    target.price98Tv = Utils.findRequiredViewAsType(source, R.id.price_98_tv, "field 'price98Tv'", TextView.class);
    target.price95Tv = Utils.findRequiredViewAsType(source, R.id.price_95_tv, "field 'price95Tv'", TextView.class);
    target.price92Tv = Utils.findRequiredViewAsType(source, R.id.price_92_tv, "field 'price92Tv'", TextView.class);
    target.price0Tv = Utils.findRequiredViewAsType(source, R.id.price_0_tv, "field 'price0Tv'", TextView.class);
    target.provincesTv = Utils.findRequiredViewAsType(source, R.id.provinces_tv, "field 'provincesTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'timeTv'", TextView.class);
    // Only select_provinces_ll gets a listener, and onViewClicked here takes no argument since
    // there is just one clickable row.
    view = Utils.findRequiredView(source, R.id.select_provinces_ll, "method 'onViewClicked'");
    view7f0902aa = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has finished handling
    // the current one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ToDayOilPriceActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.price98Tv = null;
    target.price95Tv = null;
    target.price92Tv = null;
    target.price0Tv = null;
    target.provincesTv = null;
    target.timeTv = null;

    // The listener is detached before the stored row reference is dropped.
    view7f0902aa.setOnClickListener(null);
    view7f0902aa = null;
  }
}
