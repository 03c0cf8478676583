/*
 * Binds MineIntegralActivity's point text and record list fields and routes clicks on tvShopping
 * to its onClick. The constructor looks up each required view under the given source view, or
 * under the decor view when only the activity is passed. unbind reverses all of this: it nulls the
 * fields, removes the click listener and drops the target, and it throws if called twice.
 */
package com.talveza.artifact.mine.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talveza.artifact.R;

public class MineIntegralActivity_ViewBinding implements Unbinder {
  private MineIntegralActivity target;

  /**
   * Holds the tvShopping view so that unbind can detach its listener later.
   */
  private View view7f09034e;

  @UiThread
  public MineIntegralActivity_ViewBinding(MineIntegralActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineIntegralActivity_ViewBinding(final MineIntegralActivity target, View source) {
    this.target = target;

    View view;
    target.tvIntegral = Utils.findRequiredViewAsType(source, R.id.tvIntegral, "field 'tvIntegral'", TextView.class);
    target.rvIntegralUsageRecord = Utils.findRequiredViewAsType(source, R.id.rvIntegralUsageRecord, "field 'rvIntegralUsageRecord'", RecyclerView.class);
    // The description text is used in the exception raised when tvShopping is missing from the
    // layout.
    view = Utils.findRequiredView(source, R.id.tvShopping, "method 'onClick'");
    view7f09034e = view;
    // DebouncingOnClickListener ignores further clicks while one is still pending, then passes the
    // accepted click to the activity's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MineIntegralActivity target = this.target;
    // The target is cleared just below, so a repeated unbind fails here instead of touching nulled
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvIntegral = null;
    target.rvIntegralUsageRecord = null;

    // Removing the listener stops the view from keeping a reference back to the activity after
    // unbinding.
    view7f09034e.setOnClickListener(null);
    view7f09034e = null;
  }
}
