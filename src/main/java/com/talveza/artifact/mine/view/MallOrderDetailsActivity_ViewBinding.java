/*
 * Binds the order-details screen's views onto its activity's fields and later clears them. The
 * one-argument constructor searches the activity's whole window and hands off to the two-argument
 * constructor, which looks up each view by id. Calling unbind drops every reference so the
 * activity can be released. Binding must come before any use of the fields, and unbind may run
 * only once.
 */
package com.talveza.artifact.mine.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talveza.artifact.R;

public class MallOrderDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity being bound; it is set to null on unbind, which is how a second unbind is
   * detected.
   */
  private MallOrderDetailsActivity target;

  @UiThread
  public MallOrderDetailsActivity_ViewBinding(MallOrderDetailsActivity target) {
    // Uses the decor view as the search root, so any view anywhere in the activity's window can be
    // found by id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MallOrderDetailsActivity_ViewBinding(MallOrderDetailsActivity target, View source) {
    this.target = target;

    // Each required lookup fails with an exception naming the field if the id is missing from the
    // layout or the view is of the wrong class, so a layout mismatch shows up at bind time rather
    // than as a null later.
    target.goodsImg = Utils.findRequiredViewAsType(source, R.id.goods_img, "field 'goodsImg'", ImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.totalMoneyTv = Utils.findRequiredViewAsType(source, R.id.total_money_tv, "field 'totalMoneyTv'", TextView.class);
    target.payMoneyTv = Utils.findRequiredViewAsType(source, R.id.pay_money_tv, "field 'payMoneyTv'", TextView.class);
    target.orderNoTv = Utils.findRequiredViewAsType(source, R.id.order_no_tv, "field 'orderNoTv'", TextView.class);
    target.numTv = Utils.findRequiredViewAsType(source, R.id.num_tv, "field 'numTv'", TextView.class);
    target.placeTimeTv = Utils.findRequiredViewAsType(source, R.id.place_time_tv, "field 'placeTimeTv'", TextView.class);
    target.payTimeTv = Utils.findRequiredViewAsType(source, R.id.pay_time_tv, "field 'payTimeTv'", TextView.class);
    target.statusTv = Utils.findRequiredViewAsType(source, R.id.status_tv, "field 'statusTv'", TextView.class);
    target.sv = Utils.findRequiredViewAsType(source, R.id.sv, "field 'sv'", ScrollView.class);
    target.payWayTv = Utils.findRequiredViewAsType(source, R.id.pay_way_tv, "field 'payWayTv'", TextView.class);
    target.tvPointTotal = Utils.findRequiredViewAsType(source, R.id.tvPointTotal, "field 'tvPointTotal'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MallOrderDetailsActivity target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding's own reference is cleared before the fields, so the activity is no longer
    // reachable through this object once unbind starts.
    this.target = null;

    // Every bound field is nulled so that retained views cannot keep the window's view tree alive.
    target.goodsImg = null;
    target.nameTv = null;
    target.totalMoneyTv = null;
    target.payMoneyTv = null;
    target.orderNoTv = null;
    target.numTv = null;
    target.placeTimeTv = null;
    target.payTimeTv = null;
    target.statusTv = null;
    target.sv = null;
    target.payWayTv = null;
    target.tvPointTotal = null;
  }
}
