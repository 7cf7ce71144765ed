/*
 * Connects a ServerProtocolActivity to its layout: the toolbar is looked up as a required view and
 * stored in the activity. It gets a debounced click listener that forwards to the activity's
 * onClick. unbind clears the field and the listener, and it throws if called again.
 */
package com.cyraren.yyjk.doctor.ui.person;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyraren.yyjk.doctor.R;

public class ServerProtocolActivity_ViewBinding implements Unbinder {
  private ServerProtocolActivity target;

  private View toolbarClickView;

  @UiThread
  public ServerProtocolActivity_ViewBinding(ServerProtocolActivity target) {
    // Uses the window decor view as the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ServerProtocolActivity_ViewBinding(final ServerProtocolActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar' and method 'onClick'");
    target.toolbar = Utils.castView(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // Kept here so unbind can remove the listener after the activity's toolbar field is nulled.
    toolbarClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ServerProtocolActivity target = this.target;
    // A second unbind finds target already null and throws instead of touching cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;

    toolbarClickView.setOnClickListener(null);
    toolbarClickView = null;
  }
}
