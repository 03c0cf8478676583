/*
 * Connects MineFragment's twelve view fields to its layout and forwards clicks from nine views to
 * onViewClicked. Seven views are both a field and a click target, so each is found once, cast to
 * its field type and given a listener. login_btn and rl_notice only get a listener. The
 * constructor needs the fragment's root view as its search root, and unbind, which may run once,
 * clears both the fields and the listeners.
 */
package com.talveza.artifact.mine.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.talveza.artifact.R;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind treats null as proof that the bindings were
   * already cleared.
   */
  private MineFragment target;

  private View noLoginLlView;

  private View llCouponView;

  private View llSettingView;

  private View llAboutUsView;

  private View llHelpView;

  private View addOilCardLlView;

  private View noLoginIvView;

  private View loginBtnView;

  private View rlNoticeView;

  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.tvMobilePhone = Utils.findRequiredViewAsType(source, R.id.tvMobilePhone, "field 'tvMobilePhone'", TextView.class);
    View view;
    // The view is found once and then cast, so the field and the click listener refer to the same
    // object.
    view = Utils.findRequiredView(source, R.id.no_login_ll, "field 'noLoginLl' and method 'onViewClicked'");
    target.noLoginLl = Utils.castView(view, R.id.no_login_ll, "field 'noLoginLl'", LinearLayout.class);
    noLoginLlView = view;
    // DebouncingOnClickListener drops clicks that follow too closely; each surviving click reaches
    // onViewClicked with the clicked view, whose id selects the branch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llTopMenu = Utils.findRequiredViewAsType(source, R.id.llTopMenu, "field 'llTopMenu'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.llCoupon, "field 'llCoupon' and method 'onViewClicked'");
    target.llCoupon = Utils.castView(view, R.id.llCoupon, "field 'llCoupon'", LinearLayout.class);
    llCouponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llSetting, "field 'llSetting' and method 'onViewClicked'");
    target.llSetting = Utils.castView(view, R.id.llSetting, "field 'llSetting'", LinearLayout.class);
    llSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llAboutUs, "field 'llAboutUs' and method 'onViewClicked'");
    target.llAboutUs = Utils.castView(view, R.id.llAboutUs, "field 'llAboutUs'", LinearLayout.class);
    llAboutUsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llHelp, "field 'llHelp' and method 'onViewClicked'");
    target.llHelp = Utils.castView(view, R.id.llHelp, "field 'llHelp'", LinearLayout.class);
    llHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_oil_card_ll, "field 'addOilCardLl' and method 'onViewClicked'");
    target.addOilCardLl = Utils.castView(view, R.id.add_oil_card_ll, "field 'addOilCardLl'", LinearLayout.class);
    addOilCardLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These two views are only read or changed by the fragment and get no listener.
    target.oilPageRv = Utils.findRequiredViewAsType(source, R.id.oil_page_rv, "field 'oilPageRv'", RecyclerView.class);
    target.mineMsgRedImg = Utils.findRequiredViewAsType(source, R.id.red_point, "field 'mineMsgRedImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.no_login_iv, "field 'noLoginIv' and method 'onViewClicked'");
    target.noLoginIv = Utils.castView(view, R.id.no_login_iv, "field 'noLoginIv'", ImageView.class);
    noLoginIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Only clicks are bound for these two ids, so MineFragment declares no field for them.
    view = Utils.findRequiredView(source, R.id.login_btn, "method 'onViewClicked'");
    loginBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_notice, "method 'onViewClicked'");
    rlNoticeView = view;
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
    MineFragment target = this.target;
    // A second call fails here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields stops it from holding views after its view hierarchy is gone;
    // fragment code that runs later sees null fields.
    target.refresh = null;
    target.tvMobilePhone = null;
    target.noLoginLl = null;
    target.llTopMenu = null;
    target.llCoupon = null;
    target.llSetting = null;
    target.llAboutUs = null;
    target.llHelp = null;
    target.addOilCardLl = null;
    target.oilPageRv = null;
    target.mineMsgRedImg = null;
    target.noLoginIv = null;

    // Listeners are detached before the references are dropped, because each anonymous listener
    // captures the fragment.
    noLoginLlView.setOnClickListener(null);
    noLoginLlView = null;
    llCouponView.setOnClickListener(null);
    llCouponView = null;
    llSettingView.setOnClickListener(null);
    llSettingView = null;
    llAboutUsView.setOnClickListener(null);
    llAboutUsView = null;
    llHelpView.setOnClickListener(null);
    llHelpView = null;
    addOilCardLlView.setOnClickListener(null);
    addOilCardLlView = null;
    noLoginIvView.setOnClickListener(null);
    noLoginIvView = null;
    loginBtnView.setOnClickListener(null);
    loginBtnView = null;
    rlNoticeView.setOnClickListener(null);
    rlNoticeView = null;
  }
}
