/*
 * Connects RechargeActivity's annotated fields and click handler to views in its layout, and
 * disconnects them in unbind. The constructor finds each required view under the given root and
 * assigns it to the activity. It also attaches debouncing listeners to the add-card entry and the
 * confirm button, which forward taps to onViewClicked. unbind clears the fields and listeners and
 * may run only once.
 */
package com.talveza.artifact.home.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.talveza.artifact.R;
import com.talveza.artifact.widget.GardViewForScrollView;

public class RechargeActivity_ViewBinding implements Unbinder {
  private RechargeActivity target;

  private View addOilCardLlView;

  private View sureBtnView;

  @UiThread
  public RechargeActivity_ViewBinding(RechargeActivity target) {
    // Uses the window's decor view as the root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RechargeActivity_ViewBinding(final RechargeActivity target, View source) {
    this.target = target;

    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.oilPageRv = Utils.findRequiredViewAsType(source, R.id.oil_page_rv, "field 'oilPageRv'", RecyclerView.class);
    View view;
    // The add-card view is looked up once and used both as the field and as the click target.
    view = Utils.findRequiredView(source, R.id.add_oil_card_ll, "field 'addOilCardLl' and method 'onViewClicked'");
    target.addOilCardLl = Utils.castView(view, R.id.add_oil_card_ll, "field 'addOilCardLl'", LinearLayout.class);
    addOilCardLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.gv = Utils.findRequiredViewAsType(source, R.id.gv, "field 'gv'", GardViewForScrollView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", ListView.class);
    // The confirm button has no field on the activity; it is kept only so unbind can remove its
    // listener.
    view = Utils.findRequiredView(source, R.id.sure_btn, "method 'onViewClicked'");
    sureBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RechargeActivity target = this.target;
    // The first call nulls target, so a second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refresh = null;
    target.oilPageRv = null;
    target.addOilCardLl = null;
    target.gv = null;
    target.listView = null;

    // Removing the listeners drops the references they hold to the activity.
    addOilCardLlView.setOnClickListener(null);
    addOilCardLlView = null;
    sureBtnView.setOnClickListener(null);
    sureBtnView = null;
  }
}
