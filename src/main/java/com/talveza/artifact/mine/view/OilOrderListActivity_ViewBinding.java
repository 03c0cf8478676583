package com.talveza.artifact.mine.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.talveza.artifact.R;

public class OilOrderListActivity_ViewBinding implements Unbinder {
    private OilOrderListActivity target;

    @UiThread
    public OilOrderListActivity_ViewBinding(OilOrderListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OilOrderListActivity_ViewBinding(final OilOrderListActivity target, View source) {
        this.target = target;

        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
        target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OilOrderListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tabLayout = null;
        target.vp = null;
    }
}
