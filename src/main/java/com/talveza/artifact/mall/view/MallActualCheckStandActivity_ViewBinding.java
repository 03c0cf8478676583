/*
 * Looks up the views of a MallActualCheckStandActivity under a root view, stores them in the
 * activity's fields, and routes clicks on four of them to the activity's onViewClicked. The
 * constructor must run before unbind. unbind may run only once. The four view7f… fields keep the
 * click sources so that unbind can detach their listeners after it has nulled the activity's
 * fields.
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

public class MallActualCheckStandActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a non-null value means the bindings are still live.
   */
  private MallActualCheckStandActivity target;

  private View view7f090091;

  private View view7f0903a2;

  private View view7f090397;

  private View view7f090171;

  @UiThread
  public MallActualCheckStandActivity_ViewBinding(MallActualCheckStandActivity target) {
    // Uses the window's decor view as the root, so any id anywhere in the activity's layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MallActualCheckStandActivity_ViewBinding(final MallActualCheckStandActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has another type. The
    // quoted text names the field in that error.
    target.sv = Utils.findRequiredViewAsType(source, R.id.sv, "field 'sv'", ScrollView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'timeTv'", TextView.class);
    target.tvOrderTotalText = Utils.findRequiredViewAsType(source, R.id.tvOrderTotalText, "field 'tvOrderTotalText'", TextView.class);
    target.totalMoneyTv = Utils.findRequiredViewAsType(source, R.id.total_money_tv, "field 'totalMoneyTv'", TextView.class);
    // These views are both fields and click sources. So the raw View is fetched once, cast for the
    // field, and kept for later listener removal.
    view = Utils.findRequiredView(source, R.id.button, "field 'button' and method 'onViewClicked'");
    target.button = Utils.castView(view, R.id.button, "field 'button'", Button.class);
    view7f090091 = view;
    // The debouncing listener drops a click that follows another too closely. All four clickable
    // views call the same onViewClicked, which must tell them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.kjCheckImg = Utils.findRequiredViewAsType(source, R.id.kj_check_img, "field 'kjCheckImg'", ImageView.class);
    target.zfbCheckImg = Utils.findRequiredViewAsType(source, R.id.zfb_check_img, "field 'zfbCheckImg'", ImageView.class);
    target.wxCheckImg = Utils.findRequiredViewAsType(source, R.id.wx_check_img, "field 'wxCheckImg'", ImageView.class);
    target.llPayment = Utils.findRequiredViewAsType(source, R.id.llPayment, "field 'llPayment'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.zfb_ll, "field 'zfb_ll' and method 'onViewClicked'");
    target.zfb_ll = Utils.castView(view, R.id.zfb_ll, "field 'zfb_ll'", LinearLayout.class);
    view7f0903a2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.wx_ll, "field 'wx_ll' and method 'onViewClicked'");
    target.wx_ll = Utils.castView(view, R.id.wx_ll, "field 'wx_ll'", LinearLayout.class);
    view7f090397 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Bound as a plain View, so no cast is done.
    target.vPayLine = Utils.findRequiredView(source, R.id.vPayLine, "field 'vPayLine'");
    view = Utils.findRequiredView(source, R.id.kj_ll, "field 'kj_ll' and method 'onViewClicked'");
    target.kj_ll = Utils.castView(view, R.id.kj_ll, "field 'kj_ll'", LinearLayout.class);
    view7f090171 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Bound without a click listener, unlike the other payment rows.
    target.jifen_pay = Utils.findRequiredViewAsType(source, R.id.jifen_pay, "field 'jifen_pay'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MallActualCheckStandActivity target = this.target;
    // A second unbind fails here instead of dereferencing views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sv = null;
    target.timeTv = null;
    target.tvOrderTotalText = null;
    target.totalMoneyTv = null;
    target.button = null;
    target.kjCheckImg = null;
    target.zfbCheckImg = null;
    target.wxCheckImg = null;
    target.llPayment = null;
    target.zfb_ll = null;
    target.wx_ll = null;
    target.vPayLine = null;
    target.kj_ll = null;
    target.jifen_pay = null;

    // Removing the listeners drops the views' references to the anonymous listeners, which capture
    // the activity.
    view7f090091.setOnClickListener(null);
    view7f090091 = null;
    view7f0903a2.setOnClickListener(null);
    view7f0903a2 = null;
    view7f090397.setOnClickListener(null);
    view7f090397 = null;
    view7f090171.setOnClickListener(null);
    view7f090171 = null;
  }
}
