/*
 * Butter Knife binding for OrderDetailsActivity. The constructor finds the sixteen views that
 * onGetOrderDetailsData and onGetDataLoading write to and stores them in the activity's
 * package-private fields. unbind sets all of those fields and the stored target to null, so it can
 * run only once per binding.
 */
package com.talveza.artifact.mine.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talveza.artifact.R;

public class OrderDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Held so unbind can reach the activity; it is null once unbind has run.
     */
    private OrderDetailsActivity target;

    @UiThread
    public OrderDetailsActivity_ViewBinding(OrderDetailsActivity target) {
        // Uses the window's decor view as the root, so every id in the activity's layout can be
        // found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OrderDetailsActivity_ViewBinding(OrderDetailsActivity target, View source) {
        this.target = target;

        // Each lookup throws if its id is missing from the layout or the view has a different
        // class. The quoted field name appears in that error, so a layout change that drops any of
        // these ids fails here, at bind time.
        target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
        target.oilNoTv = Utils.findRequiredViewAsType(source, R.id.oil_no_tv, "field 'oilNoTv'", TextView.class);
        target.packageTv = Utils.findRequiredViewAsType(source, R.id.package_tv, "field 'packageTv'", TextView.class);
        target.totalMoneyTv = Utils.findRequiredViewAsType(source, R.id.total_money_tv, "field 'totalMoneyTv'", TextView.class);
        target.preferentialMoneyTv = Utils.findRequiredViewAsType(source, R.id.preferential_money_tv, "field 'preferentialMoneyTv'", TextView.class);
        target.payMoneyTv = Utils.findRequiredViewAsType(source, R.id.pay_money_tv, "field 'payMoneyTv'", TextView.class);
        target.orderNoTv = Utils.findRequiredViewAsType(source, R.id.order_no_tv, "field 'orderNoTv'", TextView.class);
        target.placeTimeTv = Utils.findRequiredViewAsType(source, R.id.place_time_tv, "field 'placeTimeTv'", TextView.class);
        target.payTimeTv = Utils.findRequiredViewAsType(source, R.id.pay_time_tv, "field 'payTimeTv'", TextView.class);
        target.statusTv = Utils.findRequiredViewAsType(source, R.id.status_tv, "field 'statusTv'", TextView.class);
        target.oilStatusTv = Utils.findRequiredViewAsType(source, R.id.oil_status_tv, "field 'oilStatusTv'", TextView.class);
        target.oilStatusLl = Utils.findRequiredViewAsType(source, R.id.oil_status_ll, "field 'oilStatusLl'", LinearLayout.class);
        target.payWayTv = Utils.findRequiredViewAsType(source, R.id.pay_way_tv, "field 'payWayTv'", TextView.class);
        target.payWay1Tv = Utils.findRequiredViewAsType(source, R.id.pay_way1_tv, "field 'payWay1Tv'", TextView.class);
        // The type passed here must match the field type. preferentialLl and oilStatusLl are
        // LinearLayouts and sv is a ScrollView, so a layout that changes those tags must change
        // these classes too.
        target.preferentialLl = Utils.findRequiredViewAsType(source, R.id.preferential_ll, "field 'preferentialLl'", LinearLayout.class);
        target.sv = Utils.findRequiredViewAsType(source, R.id.sv, "field 'sv'", ScrollView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OrderDetailsActivity target = this.target;
        // Calling unbind a second time throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields, so a later call hits the check above even if
        // clearing a field failed.
        this.target = null;

        // Once these are null, any activity code that still touches a view, such as a late
        // presenter callback, dereferences null.
        target.nameTv = null;
        target.oilNoTv = null;
        target.packageTv = null;
        target.totalMoneyTv = null;
        target.preferentialMoneyTv = null;
        target.payMoneyTv = null;
        target.orderNoTv = null;
        target.placeTimeTv = null;
        target.payTimeTv = null;
        target.statusTv = null;
        target.oilStatusTv = null;
        target.oilStatusLl = null;
        target.payWayTv = null;
        target.payWay1Tv = null;
        target.preferentialLl = null;
        target.sv = null;
    }
}
