/*
 * Connects AddressListActivity to its layout. The constructor stores the RecyclerView, the refresh
 * layout and the no-data layout in the activity's fields, and routes add_btn clicks to
 * onViewClicked. unbind clears those fields and removes the button's listener. It may run only
 * once.
 */
package com.talveza.artifact.mine.view;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.talveza.artifact.R;

public class AddressListActivity_ViewBinding implements Unbinder {
    private AddressListActivity target;

    private View addBtnView;

    @UiThread
    public AddressListActivity_ViewBinding(AddressListActivity target) {
        // The decor view is used as the root for finding views by id.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddressListActivity_ViewBinding(final AddressListActivity target, View source) {
        this.target = target;

        target.rv = (RecyclerView) Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
        target.refresh = (SmartRefreshLayout) Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
        target.noDataLl = (LinearLayout) Utils.findRequiredViewAsType(source, R.id.no_data_ll, "field 'noDataLl'", LinearLayout.class);

        // The add button has no field in the activity; it is found only so its click can be wired,
        // and it is kept in addBtnView so unbind can remove the listener later.
        View view = Utils.findRequiredView(source, R.id.add_btn, "method 'onViewClicked'");
        addBtnView = view;
        // The debouncing listener drops rapid repeat taps, so one burst of taps opens the add
        // screen only once.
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
        AddressListActivity target = this.target;
        // A second call finds target already null and throws.
        if(target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rv = null;
        target.refresh = null;
        target.noDataLl = null;

        addBtnView.setOnClickListener(null);
        addBtnView = null;
    }
}
