/*
 * Wires the WebView (R.id.webView) and ProgressBar (R.id.progress_bar) from the layout into the
 * activity's fields with Butter Knife, and unbind nulls them. Each required lookup throws if the
 * id is absent or the view has another type, so the layout and the fields must change together.
 */
package com.talveza.artifact.home.view;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talveza.artifact.R;

public class HtmlWebActivity_ViewBinding implements Unbinder {
  private HtmlWebActivity target;

  @UiThread
  public HtmlWebActivity_ViewBinding(HtmlWebActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HtmlWebActivity_ViewBinding(HtmlWebActivity target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HtmlWebActivity target = this.target;
    // A second unbind finds target already null and throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.progressBar = null;
  }
}
