/*
 * Connects MicroClassActivity's three view fields to views in its layout and clears them again.
 * The one-argument constructor looks them up in the activity window's decor view; unbind nulls the
 * fields and the stored target, so a second unbind throws.
 */
package com.cyraren.yyjk.doctor.ui.community;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.cyraren.yyjk.doctor.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MicroClassActivity_ViewBinding implements Unbinder {
  private MicroClassActivity target;

  @UiThread
  public MicroClassActivity_ViewBinding(MicroClassActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MicroClassActivity_ViewBinding(MicroClassActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type; the string names the
    // field in that message.
    target.recycleVideo = Utils.findRequiredViewAsType(source, R.id.recycle_video, "field 'recycleVideo'", RecyclerView.class);
    target.smartVideo = Utils.findRequiredViewAsType(source, R.id.smart_video, "field 'smartVideo'", SmartRefreshLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", SuperTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MicroClassActivity target = this.target;
    // target being null means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleVideo = null;
    target.smartVideo = null;
    target.title = null;
  }
}
