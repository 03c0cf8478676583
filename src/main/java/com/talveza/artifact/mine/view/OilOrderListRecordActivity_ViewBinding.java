/*
 * Butter Knife binding for OilOrderListRecordActivity. The constructor looks up the list, the
 * refresh layout and the no-data layout by id under a root view and writes them into the
 * activity's fields. unbind clears those fields and the target.
 */
package com.talveza.artifact.mine.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.talveza.artifact.R;

public class OilOrderListRecordActivity_ViewBinding implements Unbinder {
    private OilOrderListRecordActivity target;

    @UiThread
    public OilOrderListRecordActivity_ViewBinding(OilOrderListRecordActivity target) {
        // With no root view given, the window's decor view is used, so any view in the activity's
        // layout can be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OilOrderListRecordActivity_ViewBinding(OilOrderListRecordActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view is not of the given class.
        // The quoted field text is used in that error.
        target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", ListView.class);
        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
        target.noDataLl = Utils.findRequiredViewAsType(source, R.id.no_data_ll, "field 'noDataLl'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OilOrderListRecordActivity target = this.target;
        // A second unbind call throws, because the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.lv = null;
        target.refresh = null;
        target.noDataLl = null;
    }
}
