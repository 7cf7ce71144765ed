/*
 * Binds the detail screen's two text views and title bar into a MessageDetailActivity and sends
 * clicks on the reply and callback views to its onClick. The two clickable views are kept in
 * fields so that unbind can later detach their listeners. The constructor assigns the fields;
 * unbind reverses that and may run only once per binding.
 */
package com.cyraren.yyjk.doctor.ui.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.cyraren.yyjk.doctor.R;

public class MessageDetailActivity_ViewBinding implements Unbinder {
  private MessageDetailActivity target;

  private View replyView;

  private View callbackView;

  @UiThread
  public MessageDetailActivity_ViewBinding(MessageDetailActivity target) {
    // Uses the window's decor view as the lookup root, so the ids are searched in the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageDetailActivity_ViewBinding(final MessageDetailActivity target, View source) {
    this.target = target;

    View view;
    target.mess_content = Utils.findRequiredViewAsType(source, R.id.mess_content, "field 'mess_content'", TextView.class);
    target.mess_time = Utils.findRequiredViewAsType(source, R.id.mess_time, "field 'mess_time'", TextView.class);
    target.title_mes = Utils.findRequiredViewAsType(source, R.id.title_mes_de, "field 'title_mes'", SuperTextView.class);
    view = Utils.findRequiredView(source, R.id.reply, "method 'onClick'");
    replyView = view;
    // ButterKnife's debouncing listener drops a click that comes in while an earlier one is still
    // being handled, so a quick double tap does not call onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.callback, "method 'onClick'");
    callbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageDetailActivity target = this.target;
    // A null target means unbind already ran, so a second call throws instead of passing quietly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mess_content = null;
    target.mess_time = null;
    target.title_mes = null;

    // The anonymous listeners capture target, so they are removed to drop the views' hold on the
    // activity.
    replyView.setOnClickListener(null);
    replyView = null;
    callbackView.setOnClickListener(null);
    callbackView = null;
  }
}
