/*
 * Connects ManagerPainterActivity's three view fields to the views found by id. The one-argument
 * constructor searches the window's decor view, and the two-argument one searches any given root.
 * findRequiredViewAsType fails when an id is missing or the view has another type. unbind nulls
 * the fields and the stored target.
 */
package com.cyraren.yyjk.doctor.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.cyraren.yyjk.doctor.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ManagerPainterActivity_ViewBinding implements Unbinder {
  private ManagerPainterActivity target;

  @UiThread
  public ManagerPainterActivity_ViewBinding(ManagerPainterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ManagerPainterActivity_ViewBinding(ManagerPainterActivity target, View source) {
    this.target = target;

    target.titlePainterManager = Utils.findRequiredViewAsType(source, R.id.title_painter_manager, "field 'titlePainterManager'", SuperTextView.class);
    target.recyclePainterManager = Utils.findRequiredViewAsType(source, R.id.recycle_painter_manager, "field 'recyclePainterManager'", RecyclerView.class);
    target.smartPainterManager = Utils.findRequiredViewAsType(source, R.id.smart_painter_manager, "field 'smartPainterManager'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ManagerPainterActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlePainterManager = null;
    target.recyclePainterManager = null;
    target.smartPainterManager = null;
  }
}
