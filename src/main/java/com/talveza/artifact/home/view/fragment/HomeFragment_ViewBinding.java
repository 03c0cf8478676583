/*
 * Ties HomeFragment's eight view fields to the views of an inflated layout and releases them
 * again. The constructor looks up each view by id and checks its type; a missing view or one of
 * the wrong class throws at once. unbind clears the same fields and may run once, because a second
 * call throws IllegalStateException.
 */
package com.talveza.artifact.home.view.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.talveza.artifact.R;
import com.talveza.artifact.widget.VerticalBanner.VerticalBannerView;
import com.youth.banner.Banner;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  @UiThread
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    // The quoted field name is used only in the error message when the view is missing or of the
    // wrong type.
    target.refresh = Utils.findRequiredViewAsType(source, R.id.home_refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.verticalBanner = Utils.findRequiredViewAsType(source, R.id.vertical_banner, "field 'verticalBanner'", VerticalBannerView.class);
    target.trTopMenu = Utils.findRequiredViewAsType(source, R.id.trTopMenu, "field 'trTopMenu'", LinearLayout.class);
    target.sv = Utils.findRequiredViewAsType(source, R.id.sv, "field 'sv'", NestedScrollView.class);
    target.rvOilSetMeal = Utils.findRequiredViewAsType(source, R.id.rvOilSetMeal, "field 'rvOilSetMeal'", RecyclerView.class);
    target.rvPackage = Utils.findRequiredViewAsType(source, R.id.rvPackage, "field 'rvPackage'", RecyclerView.class);
    target.bannerHomeMiddle = Utils.findRequiredViewAsType(source, R.id.banner_home_middle, "field 'bannerHomeMiddle'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is set to null before the fields are cleared, so a repeated unbind is caught by the
    // check above.
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refresh = null;
    target.banner = null;
    target.verticalBanner = null;
    target.trTopMenu = null;
    target.sv = null;
    target.rvOilSetMeal = null;
    target.rvPackage = null;
    target.bannerHomeMiddle = null;
  }
}
