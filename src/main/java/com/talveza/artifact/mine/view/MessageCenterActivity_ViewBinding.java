/*
 * Binds the message-center screen's three text views and routes clicks on its two rows to
 * onViewClicked, which tells them apart by view id. The row views are kept in fields so unbind can
 * remove their listeners. Unbind then clears every field and may run only once.
 */
package com.talveza.artifact.mine.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talveza.artifact.R;

public class MessageCenterActivity_ViewBinding implements Unbinder {
  private MessageCenterActivity target;

  /**
   * The notice row is kept only so unbind can remove its click listener.
   */
  private View noticeLl;

  private View msgLl;

  @UiThread
  public MessageCenterActivity_ViewBinding(MessageCenterActivity target) {
    // Searches the activity's full window for the bound ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageCenterActivity_ViewBinding(final MessageCenterActivity target, View source) {
    this.target = target;

    View view;
    target.noticeNewTv = Utils.findRequiredViewAsType(source, R.id.notice_new_tv, "field 'noticeNewTv'", TextView.class);
    target.msgNewTv = Utils.findRequiredViewAsType(source, R.id.msg_new_tv, "field 'msgNewTv'", TextView.class);
    target.msgNoTv = Utils.findRequiredViewAsType(source, R.id.msg_no_tv, "field 'msgNoTv'", TextView.class);
    // The row must exist in the layout; if it does not, the exception names the method that needs
    // it.
    view = Utils.findRequiredView(source, R.id.notice_ll, "method 'onViewClicked'");
    noticeLl = view;
    // The debouncing listener drops a second click that arrives before the first one is handled,
    // so a double tap opens only one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both rows call the same method, which uses the view id to choose the destination.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.msg_ll, "method 'onViewClicked'");
    msgLl = view;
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
    MessageCenterActivity target = this.target;
    // Guards against a second unbind, because target is already null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.noticeNewTv = null;
    target.msgNewTv = null;
    target.msgNoTv = null;

    // Removing the listeners breaks the link from the views back to this binding and its activity.
    noticeLl.setOnClickListener(null);
    noticeLl = null;
    msgLl.setOnClickListener(null);
    msgLl = null;
  }
}
