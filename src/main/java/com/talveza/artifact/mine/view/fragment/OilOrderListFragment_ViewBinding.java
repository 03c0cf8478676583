/*
 * Connects the fragment's three view fields to views found by ID in its layout, and sets them back
 * to null on unbind. The constructor has to run before the fragment uses those fields.
 */
package com.talveza.artifact.mine.view.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.talveza.artifact.R;

public class OilOrderListFragment_ViewBinding implements Unbinder {
    private OilOrderListFragment target;

    @UiThread
    public OilOrderListFragment_ViewBinding(OilOrderListFragment target, View source) {
        this.target = target;

        // Each lookup must find a view of the given type under this ID, or binding fails and names
        // the field in its message.
        target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", ListView.class);
        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
        target.noDataLl = Utils.findRequiredViewAsType(source, R.id.no_data_ll, "field 'noDataLl'", LinearLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        OilOrderListFragment target = this.target;
        // A second unbind call throws, because target was already cleared by the first.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.lv = null;
        target.refresh = null;
        target.noDataLl = null;
    }
}
