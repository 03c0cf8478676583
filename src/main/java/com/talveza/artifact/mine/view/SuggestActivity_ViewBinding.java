package com.talveza.artifact.mine.view;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talveza.artifact.R;

public class SuggestActivity_ViewBinding implements Unbinder {
  private SuggestActivity target;

  private View viewSuggestImg;

  private View viewSuggestBtn;

  @UiThread
  public SuggestActivity_ViewBinding(SuggestActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SuggestActivity_ViewBinding(final SuggestActivity target, View source) {
    this.target = target;

    View view;
    target.suggestEdt = Utils.findRequiredViewAsType(source, R.id.suggest_edt, "field 'suggestEdt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.suggest_img, "field 'suggestImg' and method 'onViewClicked'");
    target.suggestImg = Utils.castView(view, R.id.suggest_img, "field 'suggestImg'", ImageView.class);
    viewSuggestImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.suggest_btn, "method 'onViewClicked'");
    viewSuggestBtn = view;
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
    SuggestActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.suggestEdt = null;
    target.suggestImg = null;

    viewSuggestImg.setOnClickListener(null);
    viewSuggestImg = null;
    viewSuggestBtn.setOnClickListener(null);
    viewSuggestBtn = null;
  }
}
