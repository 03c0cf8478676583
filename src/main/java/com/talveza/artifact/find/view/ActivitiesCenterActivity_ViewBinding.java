/*
 * Binds the refresh layout and list view of ActivitiesCenterActivity by id, and clears them again
 * on unbind. The one-argument constructor searches the window's decor view, while the two-argument
 * one searches any view it is given.
 */
package com.talveza.artifact.find.view;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.talveza.artifact.R;

public class ActivitiesCenterActivity_ViewBinding implements Unbinder {
  private ActivitiesCenterActivity target;

  @UiThread
  public ActivitiesCenterActivity_ViewBinding(ActivitiesCenterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivitiesCenterActivity_ViewBinding(ActivitiesCenterActivity target, View source) {
    this.target = target;

    // Throws if no view has that id or if the view is of another type. The quoted field name goes
    // into the error text.
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivitiesCenterActivity target = this.target;
    // A second unbind fails instead of passing silently. The target is cleared before the fields
    // are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refresh = null;
    target.list = null;
  }
}
