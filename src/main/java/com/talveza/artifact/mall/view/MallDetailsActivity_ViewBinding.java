/*
 * Connects MallDetailsActivity's bound fields to views in its layout and sends taps on the buy
 * button to onViewClicked. The constructor fills the fields and attaches a debouncing listener.
 * unbind, allowed once, clears the fields and the listener.
 */
package com.talveza.artifact.mall.view;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talveza.artifact.R;

public class MallDetailsActivity_ViewBinding implements Unbinder {
  private MallDetailsActivity target;

  private View view7f080104;

  @UiThread
  public MallDetailsActivity_ViewBinding(MallDetailsActivity target) {
    // Searches from the decor view, so this must run after the layout is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MallDetailsActivity_ViewBinding(final MallDetailsActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws, naming the field, when the id is missing or the view's class differs;
    // this includes the two WebViews.
    target.goodsImg = Utils.findRequiredViewAsType(source, R.id.goods_img, "field 'goodsImg'", ImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    target.tvZero = Utils.findRequiredViewAsType(source, R.id.tvZero, "field 'tvZero'", TextView.class);
    target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tvUnit, "field 'tvUnit'", TextView.class);
    target.jifen = Utils.findRequiredViewAsType(source, R.id.jifen, "field 'jifen'", TextView.class);
    target.introduceWeb = Utils.findRequiredViewAsType(source, R.id.introduce_web, "field 'introduceWeb'", WebView.class);
    target.buyWeb = Utils.findRequiredViewAsType(source, R.id.buy_web, "field 'buyWeb'", WebView.class);
    target.tvTotalPricesText = Utils.findRequiredViewAsType(source, R.id.tvTotalPricesText, "field 'tvTotalPricesText'", TextView.class);
    // buy_btn has no field, only a click binding, so the view is kept privately for unbind.
    view = Utils.findRequiredView(source, R.id.buy_btn, "method 'onViewClicked'");
    view7f080104 = view;
    // The listener captures target; the debouncing base drops taps that come in quick succession
    // before onViewClicked, which then switches on the view id.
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
    MallDetailsActivity target = this.target;
    // Calling unbind twice fails here, since the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.goodsImg = null;
    target.nameTv = null;
    target.tvPrice = null;
    target.tvZero = null;
    target.tvUnit = null;
    target.jifen = null;
    target.introduceWeb = null;
    target.buyWeb = null;
    target.tvTotalPricesText = null;

    // Detaching the listener frees the captured activity from the button.
    view7f080104.setOnClickListener(null);
    view7f080104 = null;
  }
}
