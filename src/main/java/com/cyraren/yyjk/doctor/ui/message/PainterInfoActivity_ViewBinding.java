/*
 * Assigns five views of a PainterInfoActivity from its layout into the activity's fields. Unbind
 * sets them back to null and may run only once. There are no click bindings, so there are no
 * listeners to detach.
 */
package com.cyraren.yyjk.doctor.ui.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.cyraren.yyjk.doctor.R;

public class PainterInfoActivity_ViewBinding implements Unbinder {
  private PainterInfoActivity target;

  @UiThread
  public PainterInfoActivity_ViewBinding(PainterInfoActivity target) {
    // The decor view is used as the lookup root, so the whole window's hierarchy is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PainterInfoActivity_ViewBinding(PainterInfoActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has another type, and
    // the description string is used in the error message.
    target.name_info = Utils.findRequiredViewAsType(source, R.id.name_painter_info, "field 'name_info'", TextView.class);
    target.img_info = Utils.findRequiredViewAsType(source, R.id.img_painter_info, "field 'img_info'", ImageView.class);
    target.ill_info = Utils.findRequiredViewAsType(source, R.id.ill_paint_info, "field 'ill_info'", TextView.class);
    target.sp_info = Utils.findRequiredViewAsType(source, R.id.sp_painter_info, "field 'sp_info'", SuperTextView.class);
    target.recycle_info = Utils.findRequiredViewAsType(source, R.id.recycle_painter_info, "field 'recycle_info'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PainterInfoActivity target = this.target;
    // A null target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name_info = null;
    target.img_info = null;
    target.ill_info = null;
    target.sp_info = null;
    target.recycle_info = null;
  }
}
