package com.talveza.artifact.find.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.talveza.artifact.R;
import com.talveza.artifact.widget.ListViewForScrollView;

/**
 * Connects FindFragment to its layout with ButterKnife. The constructor looks up the three fields
 * and the three clickable rows in source and gives each row a debouncing listener that forwards
 * the clicked view to onViewClicked, and unbind reverses all of it. unbind must run at most once,
 * since a second call finds target null and throws.
 */
public class FindFragment_ViewBinding implements Unbinder {
  private FindFragment target;

  /**
   * The row views are kept so that unbind can detach their listeners.
   */
  private View view7f090116;

  private View view7f090115;

  private View view7f09014a;

  @UiThread
  public FindFragment_ViewBinding(final FindFragment target, View source) {
    this.target = target;

    View view;
    // The findRequired lookups throw if the id is missing from source or the view has another
    // type, naming the field in the message.
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.consultLv = Utils.findRequiredViewAsType(source, R.id.consult_lv, "field 'consultLv'", ListViewForScrollView.class);
    view = Utils.findRequiredView(source, R.id.find_notice_ll, "method 'onViewClicked'");
    view7f090116 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The clicked view is passed on so that onViewClicked can tell the three rows apart by id.
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.find_act_ll, "method 'onViewClicked'");
    view7f090115 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.industry_consult_ll, "method 'onViewClicked'");
    view7f09014a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FindFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so a repeated unbind reaches the check above and fails.
    this.target = null;

    target.titleTxt = null;
    target.refresh = null;
    target.consultLv = null;

    view7f090116.setOnClickListener(null);
    view7f090116 = null;
    view7f090115.setOnClickListener(null);
    view7f090115 = null;
    view7f09014a.setOnClickListener(null);
    view7f09014a = null;
  }
}
