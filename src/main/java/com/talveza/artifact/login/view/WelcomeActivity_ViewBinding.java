/*
 * Wires WelcomeActivity's views by id. It looks up the image, the countdown label and the
 * background layout into the activity's fields, and sends clicks on the image and the timer area
 * to onViewClicked through debouncing listeners. unbind undoes all of this and may run only once;
 * a second call throws IllegalStateException.
 */
package com.talveza.artifact.login.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talveza.artifact.R;

/**
 * 欢迎页面
 */
public class WelcomeActivity_ViewBinding implements Unbinder{
  /**
   * Becomes null after unbind, which is how a repeated unbind is detected.
   */
  private WelcomeActivity target;

  /**
   * These views are kept so unbind can detach their click listeners, since neither the timer area
   * nor the image field is otherwise reachable here.
   */
  private View welcomeImgView;
  private View llTimeView;

  @UiThread
  public WelcomeActivity_ViewBinding(WelcomeActivity target) {
    // Uses the window's decor view as the root for the id lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WelcomeActivity_ViewBinding(final WelcomeActivity target, View source) {
    this.target = target;

    View view;
    // The description string is used in the error raised when the id is not in the layout.
    view = Utils.findRequiredView(source, R.id.welcome_img, "field 'welcomeImg' and method 'onViewClicked'");
    target.welcomeImg = Utils.castView(view, R.id.welcome_img, "field 'welcomeImg'", ImageView.class);
    welcomeImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.llWelcome = Utils.findRequiredViewAsType(source, R.id.llWelcome, "field 'llWelcome'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_time, "method 'onViewClicked'");
    llTimeView = view;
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
    WelcomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.welcomeImg = null;
    target.tvTime = null;
    target.llWelcome = null;

    // Removing the listeners drops the references to the activity that they hold.
    welcomeImgView.setOnClickListener(null);
    welcomeImgView = null;
    llTimeView.setOnClickListener(null);
    llTimeView = null;
  }
}
