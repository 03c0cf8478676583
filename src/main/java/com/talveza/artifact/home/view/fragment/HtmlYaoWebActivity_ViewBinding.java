/*
 * Binds HtmlYaoWebActivity's three view fields by id, from the activity's decor view or from a
 * given root, and sets them back to null on unbind.
 */
package com.talveza.artifact.home.view.fragment;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talveza.artifact.R;

public class HtmlYaoWebActivity_ViewBinding implements Unbinder {
  private HtmlYaoWebActivity target;

  @UiThread
  public HtmlYaoWebActivity_ViewBinding(HtmlYaoWebActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HtmlYaoWebActivity_ViewBinding(HtmlYaoWebActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or has the wrong type, and the error
    // names the field.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.add_button = Utils.findRequiredViewAsType(source, R.id.add_button, "field 'add_button'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HtmlYaoWebActivity target = this.target;
    // target is nulled on the first unbind, so a second call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.progressBar = null;
    target.add_button = null;
  }
}
