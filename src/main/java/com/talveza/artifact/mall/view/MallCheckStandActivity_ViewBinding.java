/*
 * Wires the checkout screen's views into MallCheckStandActivity and sends five clickable views to
 * its single onViewClicked handler. The two-argument constructor finds each view by resource id in
 * the source tree and stores it in the activity's field. For click targets it also keeps the view
 * in a private field, so that unbind can later detach the listener. unbind may be called at most
 * once, after the constructor, and leaves the activity's view fields null, so the activity must
 * not use them afterward.
 */
package com.talveza.artifact.mall.view;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talveza.artifact.R;

public class MallCheckStandActivity_ViewBinding implements Unbinder {
  private MallCheckStandActivity target;

  /**
   * Clicked views are held here only so unbind can clear their listeners. Each anonymous listener
   * captures target, so a listener left attached would keep the activity reachable from its view.
   */
  private View view7f080097;

  private View view7f08018b;

  private View view7f080527;

  private View view7f080611;

  private View view7f080604;

  @UiThread
  public MallCheckStandActivity_ViewBinding(MallCheckStandActivity target) {
    // Uses the window's decor view as the search root, so every id must exist somewhere in the
    // activity's content and this must run after the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MallCheckStandActivity_ViewBinding(final MallCheckStandActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType call throws an exception naming the field when the id is missing
    // or the view has another class. A layout edit that drops or retypes one of these views
    // therefore fails at bind time, not later.
    target.sv = Utils.findRequiredViewAsType(source, R.id.sv, "field 'sv'", ScrollView.class);
    target.payMoneyTv = Utils.findRequiredViewAsType(source, R.id.pay_money_tv, "field 'payMoneyTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'timeTv'", TextView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.numTv = Utils.findRequiredViewAsType(source, R.id.num_tv, "field 'numTv'", TextView.class);
    target.orderNoTv = Utils.findRequiredViewAsType(source, R.id.order_no_tv, "field 'orderNoTv'", TextView.class);
    target.totalMoneyTv = Utils.findRequiredViewAsType(source, R.id.total_money_tv, "field 'totalMoneyTv'", TextView.class);
    // The button and the details row are both stored fields and click targets, so each is found
    // once and then cast. The description names both field and method for the error message.
    view = Utils.findRequiredView(source, R.id.button, "field 'button' and method 'onViewClicked'");
    target.button = Utils.castView(view, R.id.button, "field 'button'", Button.class);
    view7f080097 = view;
    // DebouncingOnClickListener drops a click that arrives before the main thread has run its
    // re-enable step, so a rapid double tap reaches onViewClicked once. All five sources share
    // that handler, which must tell them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.details_ll, "field 'detailsLl' and method 'onViewClicked'");
    target.detailsLl = Utils.castView(view, R.id.details_ll, "field 'detailsLl'", LinearLayout.class);
    view7f08018b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.detailsOpenLl = Utils.findRequiredViewAsType(source, R.id.details_open_ll, "field 'detailsOpenLl'", LinearLayout.class);
    target.kjCheckImg = Utils.findRequiredViewAsType(source, R.id.kj_check_img, "field 'kjCheckImg'", ImageView.class);
    target.zfbCheckImg = Utils.findRequiredViewAsType(source, R.id.zfb_check_img, "field 'zfbCheckImg'", ImageView.class);
    target.wxCheckImg = Utils.findRequiredViewAsType(source, R.id.wx_check_img, "field 'wxCheckImg'", ImageView.class);
    target.llPayment = Utils.findRequiredViewAsType(source, R.id.llPayment, "field 'llPayment'", LinearLayout.class);
    target.tvPointTotal = Utils.findRequiredViewAsType(source, R.id.tvPointTotal, "field 'tvPointTotal'", TextView.class);
    // The three rows are click targets only; the activity reaches their check state through the
    // separate image fields bound above.
    view = Utils.findRequiredView(source, R.id.kj_ll, "method 'onViewClicked'");
    view7f080527 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.zfb_ll, "method 'onViewClicked'");
    view7f080611 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wx_ll, "method 'onViewClicked'");
    view7f080604 = view;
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
    MallCheckStandActivity target = this.target;
    // A second unbind hits this check, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sv = null;
    target.payMoneyTv = null;
    target.timeTv = null;
    target.nameTv = null;
    target.numTv = null;
    target.orderNoTv = null;
    target.totalMoneyTv = null;
    target.button = null;
    target.detailsLl = null;
    target.detailsOpenLl = null;
    target.kjCheckImg = null;
    target.zfbCheckImg = null;
    target.wxCheckImg = null;
    target.llPayment = null;
    target.tvPointTotal = null;

    // These fields are non-null for any binding whose constructor completed, so the dereferences
    // here rely on unbind coming after construction.
    view7f080097.setOnClickListener(null);
    view7f080097 = null;
    view7f08018b.setOnClickListener(null);
    view7f08018b = null;
    view7f080527.setOnClickListener(null);
    view7f080527 = null;
    view7f080611.setOnClickListener(null);
    view7f080611 = null;
    view7f080604.setOnClickListener(null);
    view7f080604 = null;
  }
}
