/*
 * Connects FreeReceiveOilActivity's annotated fields to views in its layout and sends clicks on
 * four views to its onViewClicked. Lookups start from a root view; the one-argument constructor
 * uses the activity window's decor view. Views that get click listeners are kept in fields so that
 * unbind can detach the listeners. unbind clears every field and may run only once.
 */
package com.talveza.artifact.mall.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talveza.artifact.R;
import com.talveza.artifact.widget.ListViewForScrollView;

public class FreeReceiveOilActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already cleared.
   */
  private FreeReceiveOilActivity target;

  /**
   * These four fields hold the clickable views only so that unbind can remove their listeners.
   */
  private View shRlView;

  private View syRlView;

  private View addressLlView;

  private View buyBtnView;

  @UiThread
  public FreeReceiveOilActivity_ViewBinding(FreeReceiveOilActivity target) {
    // Uses the whole window's decor view as the lookup root, so the layout must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FreeReceiveOilActivity_ViewBinding(final FreeReceiveOilActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, and its message names the field and method
    // that needed it. castView then checks the view's type against RelativeLayout.
    view = Utils.findRequiredView(source, R.id.sh_rl, "field 'shRl' and method 'onViewClicked'");
    target.shRl = Utils.castView(view, R.id.sh_rl, "field 'shRl'", RelativeLayout.class);
    shRlView = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks before calling doClick. All four
    // clickable views share the single onViewClicked, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sy_rl, "field 'syRl' and method 'onViewClicked'");
    target.syRl = Utils.castView(view, R.id.sy_rl, "field 'syRl'", RelativeLayout.class);
    syRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These views get no listener, so they are only looked up, type-checked and assigned.
    target.shCheckImg = Utils.findRequiredViewAsType(source, R.id.sh_check_img, "field 'shCheckImg'", ImageView.class);
    target.syCheckImg = Utils.findRequiredViewAsType(source, R.id.sy_check_img, "field 'syCheckImg'", ImageView.class);
    target.selectAddressTv = Utils.findRequiredViewAsType(source, R.id.select_address_tv, "field 'selectAddressTv'", TextView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.phoneTv = Utils.findRequiredViewAsType(source, R.id.phone_tv, "field 'phoneTv'", TextView.class);
    target.nameLl = Utils.findRequiredViewAsType(source, R.id.name_ll, "field 'nameLl'", LinearLayout.class);
    target.addressDetailTv = Utils.findRequiredViewAsType(source, R.id.address_detail_tv, "field 'addressDetailTv'", TextView.class);
    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", ListViewForScrollView.class);
    target.oilNameTv = Utils.findRequiredViewAsType(source, R.id.oil_name_tv, "field 'oilNameTv'", TextView.class);
    target.oilInventoryTv = Utils.findRequiredViewAsType(source, R.id.oil_inventory_tv, "field 'oilInventoryTv'", TextView.class);
    target.oilName1Tv = Utils.findRequiredViewAsType(source, R.id.oil_name1_tv, "field 'oilName1Tv'", TextView.class);
    target.oilInventory1Tv = Utils.findRequiredViewAsType(source, R.id.oil_inventory1_tv, "field 'oilInventory1Tv'", TextView.class);
    target.oilTypeImg = Utils.findRequiredViewAsType(source, R.id.oil_type_img, "field 'oilTypeImg'", ImageView.class);
    target.oilTypeImg1 = Utils.findRequiredViewAsType(source, R.id.oil_type_img1, "field 'oilTypeImg1'", ImageView.class);
    // address_ll and buy_btn have no activity field. They are bound only for their click
    // listeners, and the view is stored so unbind can remove the listener.
    view = Utils.findRequiredView(source, R.id.address_ll, "method 'onViewClicked'");
    addressLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.buy_btn, "method 'onViewClicked'");
    buyBtnView = view;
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
    FreeReceiveOilActivity target = this.target;
    // A second call throws, because target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the activity's view fields to null releases its references to the views.
    target.shRl = null;
    target.syRl = null;
    target.shCheckImg = null;
    target.syCheckImg = null;
    target.selectAddressTv = null;
    target.nameTv = null;
    target.phoneTv = null;
    target.nameLl = null;
    target.addressDetailTv = null;
    target.lv = null;
    target.oilNameTv = null;
    target.oilInventoryTv = null;
    target.oilName1Tv = null;
    target.oilInventory1Tv = null;
    target.oilTypeImg = null;
    target.oilTypeImg1 = null;

    // Removing the listeners means the views no longer hold listeners that refer back to the
    // activity.
    shRlView.setOnClickListener(null);
    shRlView = null;
    syRlView.setOnClickListener(null);
    syRlView = null;
    addressLlView.setOnClickListener(null);
    addressLlView = null;
    buyBtnView.setOnClickListener(null);
    buyBtnView = null;
  }
}
