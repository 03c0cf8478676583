/*
 * Binds MallTypeListActivity's RecyclerView, refresh layout and empty-state view by id; there are
 * no click bindings, so unbind only clears fields.
 */
package com.talveza.artifact.mall.view;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.talveza.artifact.R;

public class MallTypeListActivity_ViewBinding implements Unbinder {
  private MallTypeListActivity target;

  @UiThread
  public MallTypeListActivity_ViewBinding(MallTypeListActivity target) {
    // Uses the decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MallTypeListActivity_ViewBinding(MallTypeListActivity target, View source) {
    this.target = target;

    // A missing id or a mismatched class throws here with the field's name.
    target.mallRv = Utils.findRequiredViewAsType(source, R.id.mall_rv, "field 'mallRv'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.noDataLl = Utils.findRequiredViewAsType(source, R.id.no_data_ll, "field 'noDataLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MallTypeListActivity target = this.target;
    // A second unbind fails because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mallRv = null;
    target.refresh = null;
    target.noDataLl = null;
  }
}
