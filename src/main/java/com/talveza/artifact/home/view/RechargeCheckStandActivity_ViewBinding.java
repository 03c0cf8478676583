/*
 * Binds the views of RechargeCheckStandActivity's layout to the activity's fields and sends clicks
 * on six of them to the activity's onViewClicked. The constructor looks up each ID under a root
 * view, casts it to the field's type and assigns it. For the six clickable views it also keeps the
 * View in a private field and attaches a debounced listener. unbind may run only once; it clears
 * the bound fields and those six listeners.
 */
package com.talveza.artifact.home.view;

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

public class RechargeCheckStandActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; unbind sets it to null, and that null is how a second
   * unbind call is detected.
   */
  private RechargeCheckStandActivity target;

  /**
   * Each of the six View fields holds a clickable view only so that unbind can remove the listener
   * set on it; nothing else reads them.
   */
  private View detailsLlView;

  private View buttonView;

  private View kjLlView;

  private View combinationLlView;

  private View zfbLlView;

  private View wxLlView;

  @UiThread
  public RechargeCheckStandActivity_ViewBinding(RechargeCheckStandActivity target) {
    // Uses the window's decor view as the search root, so every ID is looked up across the whole
    // window content; the layout must already be set, or the first lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RechargeCheckStandActivity_ViewBinding(final RechargeCheckStandActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException when the ID is absent under source or
    // the view is not of the given class, and its message names the field from the description
    // string. A layout without one of these IDs therefore fails here instead of leaving a null
    // field.
    target.sv = Utils.findRequiredViewAsType(source, R.id.sv, "field 'sv'", ScrollView.class);
    target.payMoneyTv = Utils.findRequiredViewAsType(source, R.id.pay_money_tv, "field 'payMoneyTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'timeTv'", TextView.class);
    // A clickable view is fetched first as a plain View and then cast with castView; the same
    // object goes to the field, to the private holder and to the listener.
    view = Utils.findRequiredView(source, R.id.details_ll, "field 'detailsLl' and method 'onViewClicked'");
    target.detailsLl = Utils.castView(view, R.id.details_ll, "field 'detailsLl'", LinearLayout.class);
    detailsLlView = view;
    // The anonymous listener captures target, so the view keeps the activity reachable until
    // unbind removes it. DebouncingOnClickListener passes a click on to doClick only when no other
    // debounced click was just accepted, so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six clickable views share onViewClicked, so the activity tells them apart by the ID
        // of the clicked view p0.
        target.onViewClicked(p0);
      }
    });
    target.detailsOpenLl = Utils.findRequiredViewAsType(source, R.id.details_open_ll, "field 'detailsOpenLl'", LinearLayout.class);
    target.noTv = Utils.findRequiredViewAsType(source, R.id.no_tv, "field 'noTv'", TextView.class);
    target.orderNoTv = Utils.findRequiredViewAsType(source, R.id.order_no_tv, "field 'orderNoTv'", TextView.class);
    target.packetTv = Utils.findRequiredViewAsType(source, R.id.packet_tv, "field 'packetTv'", TextView.class);
    target.totalMoneyTv = Utils.findRequiredViewAsType(source, R.id.total_money_tv, "field 'totalMoneyTv'", TextView.class);
    target.preferentialTv = Utils.findRequiredViewAsType(source, R.id.preferential_tv, "field 'preferentialTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.button, "field 'button' and method 'onViewClicked'");
    target.button = Utils.castView(view, R.id.button, "field 'button'", Button.class);
    buttonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.kjCutTv = Utils.findRequiredViewAsType(source, R.id.kj_cut_tv, "field 'kjCutTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.kj_ll, "field 'kj_ll' and method 'onViewClicked'");
    target.kj_ll = Utils.castView(view, R.id.kj_ll, "field 'kj_ll'", LinearLayout.class);
    kjLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.kjCheckImg = Utils.findRequiredViewAsType(source, R.id.kj_check_img, "field 'kjCheckImg'", ImageView.class);
    target.kjPayTv = Utils.findRequiredViewAsType(source, R.id.kj_pay_tv, "field 'kjPayTv'", TextView.class);
    target.payWayTv = Utils.findRequiredViewAsType(source, R.id.pay_way_tv, "field 'payWayTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.combination_ll, "field 'combinationLl' and method 'onViewClicked'");
    target.combinationLl = Utils.castView(view, R.id.combination_ll, "field 'combinationLl'", LinearLayout.class);
    combinationLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.combinationPayTv = Utils.findRequiredViewAsType(source, R.id.combination_pay_tv, "field 'combinationPayTv'", TextView.class);
    target.combinationCutTv = Utils.findRequiredViewAsType(source, R.id.combination_cut_tv, "field 'combinationCutTv'", TextView.class);
    target.combinationBalanceTv = Utils.findRequiredViewAsType(source, R.id.combination_balance_tv, "field 'combinationBalanceTv'", TextView.class);
    target.balancePayTv = Utils.findRequiredViewAsType(source, R.id.balance_pay_tv, "field 'balancePayTv'", TextView.class);
    target.combinationCheckImg = Utils.findRequiredViewAsType(source, R.id.combination_check_img, "field 'combinationCheckImg'", ImageView.class);
    target.preferentialLl = Utils.findRequiredViewAsType(source, R.id.preferential_ll, "field 'preferentialLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.zfb_ll, "field 'zfbLl' and method 'onViewClicked'");
    target.zfbLl = Utils.castView(view, R.id.zfb_ll, "field 'zfbLl'", LinearLayout.class);
    zfbLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.zfbPayTv = Utils.findRequiredViewAsType(source, R.id.zfb_pay_tv, "field 'zfbPayTv'", TextView.class);
    target.zfbCheckImg = Utils.findRequiredViewAsType(source, R.id.zfb_check_img, "field 'zfbCheckImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.wx_ll, "field 'wxLl' and method 'onViewClicked'");
    target.wxLl = Utils.castView(view, R.id.wx_ll, "field 'wxLl'", LinearLayout.class);
    wxLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.wxPayTv = Utils.findRequiredViewAsType(source, R.id.wx_pay_tv, "field 'wxPayTv'", TextView.class);
    target.wxCheckImg = Utils.findRequiredViewAsType(source, R.id.wx_check_img, "field 'wxCheckImg'", ImageView.class);
    target.llPayment = Utils.findRequiredViewAsType(source, R.id.llPayment, "field 'llPayment'", LinearLayout.class);
    // Needs no cast, because findRequiredView already returns a View; no listener is attached
    // here.
    target.vPayLine = Utils.findRequiredView(source, R.id.vPayLine, "field 'vPayLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads target once and clears this.target before touching any field, so a second call finds
    // null and throws IllegalStateException instead of running again.
    RechargeCheckStandActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields drops the activity's references to the views; any activity code that
    // reads them after unbind gets null.
    target.sv = null;
    target.payMoneyTv = null;
    target.timeTv = null;
    target.detailsLl = null;
    target.detailsOpenLl = null;
    target.noTv = null;
    target.orderNoTv = null;
    target.packetTv = null;
    target.totalMoneyTv = null;
    target.preferentialTv = null;
    target.button = null;
    target.kjCutTv = null;
    target.kj_ll = null;
    target.kjCheckImg = null;
    target.kjPayTv = null;
    target.payWayTv = null;
    target.combinationLl = null;
    target.combinationPayTv = null;
    target.combinationCutTv = null;
    target.combinationBalanceTv = null;
    target.balancePayTv = null;
    target.combinationCheckImg = null;
    target.preferentialLl = null;
    target.zfbLl = null;
    target.zfbPayTv = null;
    target.zfbCheckImg = null;
    target.wxLl = null;
    target.wxPayTv = null;
    target.wxCheckImg = null;
    target.llPayment = null;
    target.vPayLine = null;

    // Removing each listener breaks the link from the view back to the activity that the listener
    // holds; these holders are non-null only if the constructor finished.
    detailsLlView.setOnClickListener(null);
    detailsLlView = null;
    buttonView.setOnClickListener(null);
    buttonView = null;
    kjLlView.setOnClickListener(null);
    kjLlView = null;
    combinationLlView.setOnClickListener(null);
    combinationLlView = null;
    zfbLlView.setOnClickListener(null);
    zfbLlView = null;
    wxLlView.setOnClickListener(null);
    wxLlView = null;
  }
}
