/*
 * Butter Knife binding for CouponsSelectListActivity. The constructor finds the list, the refresh
 * layout and both layouts under a root view and assigns them to the activity's fields. It also
 * sends taps on the no-select layout to onViewClicked. unbind nulls those fields and removes that
 * listener. It works once and throws on a second call.
 */
package com.talveza.artifact.mine.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.talveza.artifact.R;

public class CouponsSelectListActivity_ViewBinding implements Unbinder {
    private CouponsSelectListActivity target;
    private View noSelectLlView;

    @UiThread
    public CouponsSelectListActivity_ViewBinding(CouponsSelectListActivity target) {
        // When no root is given, the window's decor view is used.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CouponsSelectListActivity_ViewBinding(final CouponsSelectListActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing or the view is of another type.
        target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", ListView.class);
        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
        target.noDataLl = Utils.findRequiredViewAsType(source, R.id.no_data_ll, "field 'noDataLl'", LinearLayout.class);
        // One lookup serves both the field and the click method, as the description string shows.
        view = Utils.findRequiredView(source, R.id.no_select_ll, "field 'noSelectLl' and method 'onViewClicked'");
        target.noSelectLl = Utils.castView(view, R.id.no_select_ll, "field 'noSelectLl'", LinearLayout.class);
        // The view is kept so unbind can detach its listener after the fields are cleared.
        noSelectLlView = view;
        // Debouncing ignores rapid repeat taps, so the result is not set twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CouponsSelectListActivity target = this.target;
        // target is null only after an earlier unbind, so a repeat call fails loudly.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.lv = null;
        target.refresh = null;
        target.noDataLl = null;
        target.noSelectLl = null;

        // Removing the listener drops its reference to the activity.
        noSelectLlView.setOnClickListener(null);
        noSelectLlView = null;
    }
}
