/*
 * Butter Knife binding for BalanceRecordActivity. It looks up the three text views, the list and
 * the no-data layout under a root view and assigns them to the activity's fields. No listeners are
 * attached. unbind nulls those fields and throws if called again.
 */
package com.talveza.artifact.mine.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talveza.artifact.R;

public class BalanceRecordActivity_ViewBinding implements Unbinder {
    private BalanceRecordActivity target;

    @UiThread
    public BalanceRecordActivity_ViewBinding(BalanceRecordActivity target) {
        // The window's decor view is searched when no root is passed.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BalanceRecordActivity_ViewBinding(BalanceRecordActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or has the wrong type.
        target.moneyTv = Utils.findRequiredViewAsType(source, R.id.money_tv, "field 'moneyTv'", TextView.class);
        target.money1Tv = Utils.findRequiredViewAsType(source, R.id.money1_tv, "field 'money1Tv'", TextView.class);
        target.numTv = Utils.findRequiredViewAsType(source, R.id.num_tv, "field 'numTv'", TextView.class);
        target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", ListView.class);
        target.noDataLl = Utils.findRequiredViewAsType(source, R.id.no_data_ll, "field 'noDataLl'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BalanceRecordActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first is what makes a second unbind throw.
        this.target = null;

        target.moneyTv = null;
        target.money1Tv = null;
        target.numTv = null;
        target.lv = null;
        target.noDataLl = null;
    }
}
