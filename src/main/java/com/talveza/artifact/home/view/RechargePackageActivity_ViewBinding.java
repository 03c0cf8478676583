/*
 * Binds the views of RechargePackageActivity's layout, including a SmartRefreshLayout, two
 * RecyclerViews, an EditText and a ConstraintLayout, to the activity's fields. It also wires six
 * views to the activity's onViewClicked through debounced listeners. Five of those clickable views
 * are also stored in activity fields. The sure_btn view gets only a listener and is kept only in a
 * private holder. unbind, allowed once, nulls the fields and removes the six listeners.
 */
package com.talveza.artifact.home.view;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.talveza.artifact.R;

public class RechargePackageActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; cleared by unbind, and a null value makes any further unbind call throw.
   */
  private RechargePackageActivity target;

  /**
   * The six View holders exist so unbind can detach the listeners; the activity never sees them.
   */
  private View addOilCardLlView;

  private View tvCouponsView;

  private View tvPlanAllMonthView;

  private View tvSubtractionView;

  private View tvAddView;

  private View sureBtnView;

  @UiThread
  public RechargePackageActivity_ViewBinding(RechargePackageActivity target) {
    // Searches the whole window from its decor view, so the content layout must be set before this
    // binding is created.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RechargePackageActivity_ViewBinding(final RechargePackageActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException, with the description string in its
    // message, if the ID is missing or the view has the wrong type. So every ID listed here must
    // exist in the layout.
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    // Clickable views are looked up as plain View, kept for unbind, then cast for the field, so
    // the field and the listener refer to the same view.
    view = Utils.findRequiredView(source, R.id.add_oil_card_ll, "field 'addOilCardLl' and method 'onViewClicked'");
    target.addOilCardLl = Utils.castView(view, R.id.add_oil_card_ll, "field 'addOilCardLl'", LinearLayout.class);
    addOilCardLlView = view;
    // The listener captures target and calls back into it. The debounce lets through only a click
    // that follows no other just-accepted debounced click, so a double tap on a button reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The same handler receives clicks from all six views, so it must branch on the clicked
        // view's ID.
        target.onViewClicked(p0);
      }
    });
    target.llBack = Utils.findRequiredViewAsType(source, R.id.llBack, "field 'llBack'", LinearLayout.class);
    target.oilPageRv = Utils.findRequiredViewAsType(source, R.id.oil_page_rv, "field 'oilPageRv'", RecyclerView.class);
    target.etHundred = Utils.findRequiredViewAsType(source, R.id.etHundred, "field 'etHundred'", EditText.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tvCoupons, "field 'tvCoupons' and method 'onViewClicked'");
    target.tvCoupons = Utils.castView(view, R.id.tvCoupons, "field 'tvCoupons'", TextView.class);
    tvCouponsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvFormula = Utils.findRequiredViewAsType(source, R.id.tvFormula, "field 'tvFormula'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvPlanAllMonth, "field 'tvPlanAllMonth' and method 'onViewClicked'");
    target.tvPlanAllMonth = Utils.castView(view, R.id.tvPlanAllMonth, "field 'tvPlanAllMonth'", TextView.class);
    tvPlanAllMonthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvIntroduce = Utils.findRequiredViewAsType(source, R.id.tvIntroduce, "field 'tvIntroduce'", TextView.class);
    target.tvTotalPriceSure = Utils.findRequiredViewAsType(source, R.id.tvTotalPriceSure, "field 'tvTotalPriceSure'", TextView.class);
    target.tvProvince = Utils.findRequiredViewAsType(source, R.id.tvProvince, "field 'tvProvince'", TextView.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tvTotalPrice, "field 'tvTotalPrice'", TextView.class);
    target.tvTotalPriceDetail = Utils.findRequiredViewAsType(source, R.id.tvTotalPriceDetail, "field 'tvTotalPriceDetail'", TextView.class);
    target.tvOilHint = Utils.findRequiredViewAsType(source, R.id.tvOilHint, "field 'tvOilHint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvSubtraction, "field 'tvSubtraction' and method 'onViewClicked'");
    target.tvSubtraction = Utils.castView(view, R.id.tvSubtraction, "field 'tvSubtraction'", TextView.class);
    tvSubtractionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvAdd, "field 'tvAdd' and method 'onViewClicked'");
    target.tvAdd = Utils.castView(view, R.id.tvAdd, "field 'tvAdd'", TextView.class);
    tvAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvHundred = Utils.findRequiredViewAsType(source, R.id.tvHundred, "field 'tvHundred'", TextView.class);
    target.tvDiscount = Utils.findRequiredViewAsType(source, R.id.tvDiscount, "field 'tvDiscount'", TextView.class);
    target.tvMonthPackage = Utils.findRequiredViewAsType(source, R.id.tvMonthPackage, "field 'tvMonthPackage'", TextView.class);
    target.tvLineThree = Utils.findRequiredViewAsType(source, R.id.tvLineThree, "field 'tvLineThree'", TextView.class);
    target.tvChoosePlan = Utils.findRequiredViewAsType(source, R.id.tvChoosePlan, "field 'tvChoosePlan'", TextView.class);
    // The field tv4hint is filled from the ID textView4hint; the field name and the ID differ, so
    // renaming either needs this line changed.
    target.tv4hint = Utils.findRequiredViewAsType(source, R.id.textView4hint, "field 'tv4hint'", TextView.class);
    target.clMonthlyAmount = Utils.findRequiredViewAsType(source, R.id.clMonthlyAmount, "field 'clMonthlyAmount'", ConstraintLayout.class);
    target.llNum = Utils.findRequiredViewAsType(source, R.id.llNum, "field 'llNum'", LinearLayout.class);
    target.llSettled = Utils.findRequiredViewAsType(source, R.id.llSettled, "field 'llSettled'", LinearLayout.class);
    // Bound only for its click, so the activity has no field for this button and unbind has no
    // field to clear for it.
    view = Utils.findRequiredView(source, R.id.sure_btn, "method 'onViewClicked'");
    sureBtnView = view;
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
    RechargePackageActivity target = this.target;
    // Clears this.target before anything else, so a repeated call finds null and throws instead of
    // running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields keeps the activity from holding views after unbind; reading them
    // afterwards yields null.
    target.refresh = null;
    target.addOilCardLl = null;
    target.llBack = null;
    target.oilPageRv = null;
    target.etHundred = null;
    target.rv = null;
    target.tvCoupons = null;
    target.tvFormula = null;
    target.tvPlanAllMonth = null;
    target.tvIntroduce = null;
    target.tvTotalPriceSure = null;
    target.tvProvince = null;
    target.tvTotalPrice = null;
    target.tvTotalPriceDetail = null;
    target.tvOilHint = null;
    target.tvSubtraction = null;
    target.tvAdd = null;
    target.tvHundred = null;
    target.tvDiscount = null;
    target.tvMonthPackage = null;
    target.tvLineThree = null;
    target.tvChoosePlan = null;
    target.tv4hint = null;
    target.clMonthlyAmount = null;
    target.llNum = null;
    target.llSettled = null;

    addOilCardLlView.setOnClickListener(null);
    addOilCardLlView = null;
    tvCouponsView.setOnClickListener(null);
    tvCouponsView = null;
    tvPlanAllMonthView.setOnClickListener(null);
    tvPlanAllMonthView = null;
    tvSubtractionView.setOnClickListener(null);
    tvSubtractionView = null;
    tvAddView.setOnClickListener(null);
    tvAddView = null;
    // The sure_btn listener is removed here like the others, even though no activity field refers
    // to that view.
    sureBtnView.setOnClickListener(null);
    sureBtnView = null;
  }
}
