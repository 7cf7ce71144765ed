/*
 * ButterKnife binding for MessageActivity. It finds the list, the refresh layout and the title bar
 * by id and assigns them to the activity's fields. No click handlers are bound here. unbind nulls
 * the fields and may run only once.
 */
package com.cyraren.yyjk.doctor.ui.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.cyraren.yyjk.doctor.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MessageActivity_ViewBinding implements Unbinder {
  private MessageActivity target;

  /**
   * The one-argument form searches from the window's decor view.
   */
  @UiThread
  public MessageActivity_ViewBinding(MessageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageActivity_ViewBinding(MessageActivity target, View source) {
    this.target = target;

    // Each lookup throws, using the quoted description, if the id is missing or the view is of
    // another type.
    target.message_recycle = Utils.findRequiredViewAsType(source, R.id.message_recycle, "field 'message_recycle'", RecyclerView.class);
    target.refresh_message = Utils.findRequiredViewAsType(source, R.id.smart_refresh_message, "field 'refresh_message'", SmartRefreshLayout.class);
    target.message_title = Utils.findRequiredViewAsType(source, R.id.message_title, "field 'message_title'", SuperTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.message_recycle = null;
    target.refresh_message = null;
    target.message_title = null;
  }
}
