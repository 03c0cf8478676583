/*
 * Connects OilCardForActivity's fields to views found by id under a source view, and sends clicks
 * on seven of them (the two card rows, payment scheme, rules, both commit views and the address
 * area) to onViewClicked. Plain views are looked up and cast in one step. Clickable views are
 * looked up, cast, kept in a field and given a listener. unbind sets each target field to null,
 * then removes every listener, and throws if it is called again.
 */
package com.talveza.artifact.mall.view;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talveza.artifact.R;

public class OilCardForActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as cleared.
   */
  private OilCardForActivity target;

  /**
   * Each clickable view is kept so that unbind can remove its listener after the target's fields
   * are cleared.
   */
  private View llSyClickView;
  private View llShClickView;
  private View llPaymentSchemeClickView;
  private View tvRuleClickView;
  private View butCommitClickView;
  private View llCommitClickView;
  private View addressLlClickView;

  @UiThread
  public OilCardForActivity_ViewBinding(OilCardForActivity target) {
    // Uses the activity's decor view as the root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OilCardForActivity_ViewBinding(final OilCardForActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if no view has the id or the view has another type, so layout
    // changes show up when the binding is created.
    target.ivSh = Utils.findRequiredViewAsType(source, R.id.ivSh, "field 'ivSh'", ImageView.class);
    target.ivSy = Utils.findRequiredViewAsType(source, R.id.ivSy, "field 'ivSy'", ImageView.class);
    // The description names both the field and the method so that a lookup failure reports what
    // needed the view.
    view = Utils.findRequiredView(source, R.id.llSy, "field 'llSy' and method 'onViewClicked'");
    target.llSy = Utils.castView(view, R.id.llSy, "field 'llSy'", LinearLayout.class);
    llSyClickView = view;
    // Each listener forwards the clicked view to onViewClicked, which branches on its id; the
    // debouncing base class drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.llSh, "field 'llSh' and method 'onViewClicked'");
    target.llSh = Utils.castView(view, R.id.llSh, "field 'llSh'", LinearLayout.class);
    llShClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvDiscount = Utils.findRequiredViewAsType(source, R.id.tvDiscount, "field 'tvDiscount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llPaymentScheme, "field 'llPaymentScheme' and method 'onViewClicked'");
    target.llPaymentScheme = Utils.castView(view, R.id.llPaymentScheme, "field 'llPaymentScheme'", LinearLayout.class);
    llPaymentSchemeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    target.tvFreight = Utils.findRequiredViewAsType(source, R.id.tvFreight, "field 'tvFreight'", TextView.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tvTotalPrice, "field 'tvTotalPrice'", TextView.class);
    target.tvDecimals = Utils.findRequiredViewAsType(source, R.id.tvDecimals, "field 'tvDecimals'", TextView.class);
    target.cbRule = Utils.findRequiredViewAsType(source, R.id.cbRule, "field 'cbRule'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tvRule, "field 'tvRule' and method 'onViewClicked'");
    target.tvRule = Utils.castView(view, R.id.tvRule, "field 'tvRule'", TextView.class);
    tvRuleClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvCarriageText = Utils.findRequiredViewAsType(source, R.id.tvCarriageText, "field 'tvCarriageText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.butCommit, "field 'butCommit' and method 'onViewClicked'");
    target.butCommit = Utils.castView(view, R.id.butCommit, "field 'butCommit'", Button.class);
    butCommitClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.llCommit, "field 'llCommit' and method 'onViewClicked'");
    target.llCommit = Utils.castView(view, R.id.llCommit, "field 'llCommit'", LinearLayout.class);
    llCommitClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.address_ll, "field 'address_ll' and method 'onViewClicked'");
    target.address_ll = Utils.castView(view, R.id.address_ll, "field 'address_ll'", ConstraintLayout.class);
    addressLlClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.name_tv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'name_tv'", TextView.class);
    target.phone_tv = Utils.findRequiredViewAsType(source, R.id.phone_tv, "field 'phone_tv'", TextView.class);
    target.address_detail_tv = Utils.findRequiredViewAsType(source, R.id.address_detail_tv, "field 'address_detail_tv'", TextView.class);
    target.tvAddAddress = Utils.findRequiredViewAsType(source, R.id.tvAddAddress, "field 'tvAddAddress'", TextView.class);
    target.llCombo = Utils.findRequiredViewAsType(source, R.id.llCombo, "field 'llCombo'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OilCardForActivity target = this.target;
    // Calling unbind twice throws, since the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the fields to null means the activity no longer refers to the views.
    target.ivSh = null;
    target.ivSy = null;
    target.llSy = null;
    target.llSh = null;
    target.tvDiscount = null;
    target.llPaymentScheme = null;
    target.tvPrice = null;
    target.tvFreight = null;
    target.tvTotalPrice = null;
    target.tvDecimals = null;
    target.cbRule = null;
    target.tvRule = null;
    target.tvCarriageText = null;
    target.butCommit = null;
    target.llCommit = null;
    target.address_ll = null;
    target.name_tv = null;
    target.phone_tv = null;
    target.address_detail_tv = null;
    target.tvAddAddress = null;
    target.llCombo = null;

    // Listeners are removed because each one captured the activity in order to call onViewClicked.
    llSyClickView.setOnClickListener(null);
    llSyClickView = null;
    llShClickView.setOnClickListener(null);
    llShClickView = null;
    llPaymentSchemeClickView.setOnClickListener(null);
    llPaymentSchemeClickView = null;
    tvRuleClickView.setOnClickListener(null);
    tvRuleClickView = null;
    butCommitClickView.setOnClickListener(null);
    butCommitClickView = null;
    llCommitClickView.setOnClickListener(null);
    llCommitClickView = null;
    addressLlClickView.setOnClickListener(null);
    addressLlClickView = null;
  }
}
