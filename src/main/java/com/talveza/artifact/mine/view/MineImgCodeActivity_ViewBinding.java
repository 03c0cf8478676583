/*
 * Binds MineImgCodeActivity's single ImageView field through ButterKnife and releases it. The
 * one-argument constructor searches the activity's decor view. unbind clears the field and the
 * stored target, so a second call throws.
 */
package com.talveza.artifact.mine.view;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talveza.artifact.R;

public class MineImgCodeActivity_ViewBinding implements Unbinder {
  private MineImgCodeActivity target;

  @UiThread
  public MineImgCodeActivity_ViewBinding(MineImgCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineImgCodeActivity_ViewBinding(MineImgCodeActivity target, View source) {
    this.target = target;

    // Throws if the layout has no mine_code_img view or that view is not an ImageView.
    target.mineCodeImg = Utils.findRequiredViewAsType(source, R.id.mine_code_img, "field 'mineCodeImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineImgCodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mineCodeImg = null;
  }
}
