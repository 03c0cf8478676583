/*
 * Assigns OilManagerFragment's list, refresh layout and title text from views found by id under
 * source, and clears them on unbind. Each lookup throws if the id is missing or the view has the
 * wrong type, and the message names the field being filled.
 */
package com.talveza.artifact.mine.view.fragment;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.talveza.artifact.R;

public class OilManagerFragment_ViewBinding implements Unbinder {
  private OilManagerFragment target;

  @UiThread
  public OilManagerFragment_ViewBinding(OilManagerFragment target, View source) {
    this.target = target;

    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", ListView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OilManagerFragment target = this.target;
    // unbind may run only once: target is nulled before the fields are cleared, so a second call
    // throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lv = null;
    target.refresh = null;
    target.titleTxt = null;
  }
}
