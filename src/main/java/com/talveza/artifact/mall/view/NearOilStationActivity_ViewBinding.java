/*
 * Connects NearOilStationActivity's addressTv and lv to views found by id under a source view, and
 * unbind sets both fields to null so the activity no longer holds the views.
 */
package com.talveza.artifact.mall.view;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talveza.artifact.R;

public class NearOilStationActivity_ViewBinding implements Unbinder {
  private NearOilStationActivity target;

  @UiThread
  public NearOilStationActivity_ViewBinding(NearOilStationActivity target) {
    // With only the activity given, its window's decor view is the root searched for both ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NearOilStationActivity_ViewBinding(NearOilStationActivity target, View source) {
    this.target = target;

    target.addressTv = Utils.findRequiredViewAsType(source, R.id.address_tv, "field 'addressTv'", TextView.class);
    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NearOilStationActivity target = this.target;
    // A second unbind call throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.addressTv = null;
    target.lv = null;
  }
}
