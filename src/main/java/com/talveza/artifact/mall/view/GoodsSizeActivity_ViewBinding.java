/*
 * Binds GoodsSizeActivity's views and listeners. It fills the two view fields, routes clicks on
 * the cancel, background and confirm views to onClick, and routes touches on the add and subtract
 * views to onTouch. It keeps each of those views so unbind can detach its listener and drop every
 * reference. Construction must come after the layout is set, since every lookup is required.
 */
package com.talveza.artifact.mall.view;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talveza.artifact.R;

public class GoodsSizeActivity_ViewBinding implements Unbinder {
  private GoodsSizeActivity target;

  /**
   * Kept, like the view fields declared at the end, only so unbind can remove the listener it set.
   */
  private View ivCancelView;

  @UiThread
  public GoodsSizeActivity_ViewBinding(GoodsSizeActivity target) {
    // With no explicit root, the window's decor view serves as the view tree to search.
    this(target, target.getWindow().getDecorView());
  }

  @SuppressLint("ClickableViewAccessibility")
  @UiThread
  public GoodsSizeActivity_ViewBinding(final GoodsSizeActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails at once when the id is missing or the view has another type, rather
    // than leaving the field null.
    target.buyNumTv = Utils.findRequiredViewAsType(source, R.id.buyNumTv, "field 'buyNumTv'", TextView.class);
    target.sv = Utils.findRequiredViewAsType(source, R.id.sv, "field 'sv'", ScrollView.class);
    view = Utils.findRequiredView(source, R.id.ivCancel, "method 'onClick'");
    ivCancelView = view;
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // so a quick double tap on confirm calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_goods_size, "method 'onClick'");
    activityGoodsSizeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.sure_btn, "method 'onClick'");
    sureBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvAdd, "method 'onTouch'");
    tvAddView = view;
    // The touch result is passed back from onTouch, which always returns false, so the view's own
    // touch handling continues.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View touched, MotionEvent event) {
        return target.onTouch(touched, event);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSubtraction, "method 'onTouch'");
    tvSubtractionView = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View touched, MotionEvent event) {
        return target.onTouch(touched, event);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsSizeActivity target = this.target;
    // A second unbind call throws because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.buyNumTv = null;
    target.sv = null;

    // Listeners are removed before the references are dropped, so these views stop calling into
    // the activity.
    ivCancelView.setOnClickListener(null);
    ivCancelView = null;
    activityGoodsSizeView.setOnClickListener(null);
    activityGoodsSizeView = null;
    sureBtnView.setOnClickListener(null);
    sureBtnView = null;
    tvAddView.setOnTouchListener(null);
    tvAddView = null;
    tvSubtractionView.setOnTouchListener(null);
    tvSubtractionView = null;
  }

  private View activityGoodsSizeView;

  private View sureBtnView;

  private View tvAddView;

  private View tvSubtractionView;
}
