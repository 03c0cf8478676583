/*
 * Connects each annotated view field of MallActualOrderDetailsActivity to its view in the layout,
 * and clears those fields again on unbind. The one-argument constructor searches the activity's
 * window decor view, so it must run after the content view is set; the two-argument form searches
 * any given root view. Each lookup fails with an exception naming the field when the id is missing
 * or the view has another type. unbind sets every field to null and may be called only once.
 */
package com.talveza.artifact.mine.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talveza.artifact.R;

public class MallActualOrderDetailsActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. unbind sets it to null, and that is how a second call is detected.
   */
  private MallActualOrderDetailsActivity target;

  @UiThread
  public MallActualOrderDetailsActivity_ViewBinding(MallActualOrderDetailsActivity target) {
    // The decor view is the root of the whole window, so every id in the activity's layout can be
    // found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MallActualOrderDetailsActivity_ViewBinding(MallActualOrderDetailsActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view is not of the given class,
    // and uses the quoted field description in the message.
    target.goodsImg = Utils.findRequiredViewAsType(source, R.id.goods_img, "field 'goodsImg'", ImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.totalMoneyTv = Utils.findRequiredViewAsType(source, R.id.total_money_tv, "field 'totalMoneyTv'", TextView.class);
    target.payMoneyTv = Utils.findRequiredViewAsType(source, R.id.pay_money_tv, "field 'payMoneyTv'", TextView.class);
    target.orderNoTv = Utils.findRequiredViewAsType(source, R.id.order_no_tv, "field 'orderNoTv'", TextView.class);
    target.numTv = Utils.findRequiredViewAsType(source, R.id.num_tv, "field 'numTv'", TextView.class);
    target.placeTimeTv = Utils.findRequiredViewAsType(source, R.id.place_time_tv, "field 'placeTimeTv'", TextView.class);
    target.payTimeTv = Utils.findRequiredViewAsType(source, R.id.pay_time_tv, "field 'payTimeTv'", TextView.class);
    target.statusTv = Utils.findRequiredViewAsType(source, R.id.status_tv, "field 'statusTv'", TextView.class);
    target.title1_tv = Utils.findRequiredViewAsType(source, R.id.title1_tv, "field 'title1_tv'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    target.sv = Utils.findRequiredViewAsType(source, R.id.sv, "field 'sv'", ScrollView.class);
    target.remarkLl = Utils.findRequiredViewAsType(source, R.id.remark_ll, "field 'remarkLl'", LinearLayout.class);
    target.remarkTv = Utils.findRequiredViewAsType(source, R.id.remark_tv, "field 'remarkTv'", TextView.class);
    target.addressNameTv = Utils.findRequiredViewAsType(source, R.id.address_name_tv, "field 'addressNameTv'", TextView.class);
    target.phone_tv = Utils.findRequiredViewAsType(source, R.id.phone_tv, "field 'phone_tv'", TextView.class);
    target.addressDetailsTv = Utils.findRequiredViewAsType(source, R.id.address_details_tv, "field 'addressDetailsTv'", TextView.class);
    target.payWayTv = Utils.findRequiredViewAsType(source, R.id.pay_way_tv, "field 'payWayTv'", TextView.class);
    target.kdLl = Utils.findRequiredViewAsType(source, R.id.kd_ll, "field 'kdLl'", LinearLayout.class);
    target.kdStatusTv = Utils.findRequiredViewAsType(source, R.id.kd_status_tv, "field 'kdStatusTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MallActualOrderDetailsActivity target = this.target;
    // A second call to unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any activity code that reads these fields sees null, so view access must stop
    // once unbind has run.
    target.goodsImg = null;
    target.nameTv = null;
    target.totalMoneyTv = null;
    target.payMoneyTv = null;
    target.orderNoTv = null;
    target.numTv = null;
    target.placeTimeTv = null;
    target.payTimeTv = null;
    target.statusTv = null;
    target.title1_tv = null;
    target.tvPrice = null;
    target.sv = null;
    target.remarkLl = null;
    target.remarkTv = null;
    target.addressNameTv = null;
    target.phone_tv = null;
    target.addressDetailsTv = null;
    target.payWayTv = null;
    target.kdLl = null;
    target.kdStatusTv = null;
  }
}
