/*
 * Connects a FragmentIndicator to its views. The constructor looks up each tab container, icon and
 * label by id in the source view and stores them in the target's package-private fields. It also
 * hooks each container's click to target.onClick. unbind clears those fields and listeners again.
 * The one-argument constructor uses the target itself as the source, which matches
 * ButterKnife.bind(this) being called after the layout is inflated into the indicator.
 */
package com.talveza.artifact.widget;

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

public class FragmentIndicator_ViewBinding implements Unbinder {
  private FragmentIndicator target;

  /**
   * Kept so that unbind can remove the click listeners from the same views after the target's
   * fields are nulled.
   */
  private View ly1View;
  private View ly2View;
  private View ly3View;
  private View ly4View;

  @UiThread
  public FragmentIndicator_ViewBinding(FragmentIndicator target) {
    this(target, target);
  }

  @UiThread
  public FragmentIndicator_ViewBinding(final FragmentIndicator target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not found in the source, and castView throws if the
    // view is not a LinearLayout; the string names the field in that error message.
    view = Utils.findRequiredView(source, R.id.bottomLy1, "field 'ly1' and method 'onClick'");
    target.ly1 = Utils.castView(view, R.id.bottomLy1, "field 'ly1'", LinearLayout.class);
    ly1View = view;
    // Each click passes through ButterKnife's DebouncingOnClickListener, which can drop a click
    // that comes too soon after another, before doClick forwards it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.img1 = Utils.findRequiredViewAsType(source, R.id.bottomImg1, "field 'img1'", ImageView.class);
    target.textView1 = Utils.findRequiredViewAsType(source, R.id.bottomText1, "field 'textView1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bottomLy2, "field 'ly2' and method 'onClick'");
    target.ly2 = Utils.castView(view, R.id.bottomLy2, "field 'ly2'", LinearLayout.class);
    ly2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.img2 = Utils.findRequiredViewAsType(source, R.id.bottomImg2, "field 'img2'", ImageView.class);
    target.textView2 = Utils.findRequiredViewAsType(source, R.id.bottomText2, "field 'textView2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bottomLy3, "field 'ly3' and method 'onClick'");
    target.ly3 = Utils.castView(view, R.id.bottomLy3, "field 'ly3'", LinearLayout.class);
    ly3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.img3 = Utils.findRequiredViewAsType(source, R.id.bottomImg3, "field 'img3'", ImageView.class);
    target.textView3 = Utils.findRequiredViewAsType(source, R.id.bottomText3, "field 'textView3'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bottomLy4, "field 'ly4' and method 'onClick'");
    target.ly4 = Utils.castView(view, R.id.bottomLy4, "field 'ly4'", LinearLayout.class);
    ly4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.img4 = Utils.findRequiredViewAsType(source, R.id.bottomImg4, "field 'img4'", ImageView.class);
    target.textView4 = Utils.findRequiredViewAsType(source, R.id.bottomText4, "field 'textView4'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentIndicator target = this.target;
    // A second call to unbind throws instead of clearing the views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that the check above catches any later call.
    this.target = null;

    target.ly1 = null;
    target.img1 = null;
    target.textView1 = null;
    target.ly2 = null;
    target.img2 = null;
    target.textView2 = null;
    target.ly3 = null;
    target.img3 = null;
    target.textView3 = null;
    target.ly4 = null;
    target.img4 = null;
    target.textView4 = null;

    // Removing the listeners drops the anonymous classes, each of which holds a reference to the
    // target.
    ly1View.setOnClickListener(null);
    ly1View = null;
    ly2View.setOnClickListener(null);
    ly2View = null;
    ly3View.setOnClickListener(null);
    ly3View = null;
    ly4View.setOnClickListener(null);
    ly4View = null;
  }
}
