/*
 * Binds WelfareFragment to a view tree supplied by the caller. Four required views go into the
 * fragment's fields, and three click targets are routed to onViewClicked through debouncing
 * listeners. Unlike the activity binding there is no constructor that finds the root itself, so
 * the caller must pass the inflated view. unbind clears the fields and listeners, and a second
 * call throws.
 */
package com.talveza.artifact.mall.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.talveza.artifact.R;
import com.talveza.artifact.widget.ListViewForScrollView;

public class WelfareFragment_ViewBinding implements Unbinder {
  private WelfareFragment target;

  private View llMoreEventView;
  private View tvShoppingView;
  private View ivShoppingView;

  @UiThread
  public WelfareFragment_ViewBinding(final WelfareFragment target, View source) {
    this.target = target;

    View view;
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
    target.lvFsv = Utils.findRequiredViewAsType(source, R.id.lvFsv, "field 'lvFsv'", ListViewForScrollView.class);
    target.nsv = Utils.findRequiredViewAsType(source, R.id.nsv, "field 'nsv'", NestedScrollView.class);
    target.mallRefresh = Utils.findRequiredViewAsType(source, R.id.mall_refresh, "field 'mallRefresh'", SmartRefreshLayout.class);
    // The three click targets have no fields on the fragment, so their views are kept here only so
    // unbind can remove the listeners.
    view = Utils.findRequiredView(source, R.id.llMoreEvent, "method 'onViewClicked'");
    llMoreEventView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three listeners call the same handler, which tells the views apart by id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvShopping, "method 'onViewClicked'");
    tvShoppingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivShopping, "method 'onViewClicked'");
    ivShoppingView = view;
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
    WelfareFragment target = this.target;
    // Clearing target first makes a second unbind throw rather than repeat the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTxt = null;
    target.lvFsv = null;
    target.nsv = null;
    target.mallRefresh = null;

    // The anonymous listeners capture the fragment, so detaching them stops the views from keeping
    // it reachable after unbind.
    llMoreEventView.setOnClickListener(null);
    llMoreEventView = null;
    tvShoppingView.setOnClickListener(null);
    tvShoppingView = null;
    ivShoppingView.setOnClickListener(null);
    ivShoppingView = null;
  }
}
