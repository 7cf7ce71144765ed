/*
 * Fills FromFragment's recycler field and its two color fields from the bound root view, and
 * clears the recycler on unbind. The colors are resolved once from the view's context at bind
 * time; being ints, they are left as they are by unbind.
 */
package com.cyraren.yyjk.doctor.ui.chat.fragment;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyraren.yyjk.doctor.R;

public class FromFragment_ViewBinding implements Unbinder {
  private FromFragment target;

  @UiThread
  public FromFragment_ViewBinding(FromFragment target, View source) {
    this.target = target;

    target.recycleChat = Utils.findRequiredViewAsType(source, R.id.recycle_chat, "field 'recycleChat'", RecyclerView.class);
    Context context = source.getContext();
    target.red = ContextCompat.getColor(context, R.color.red);
    target.green = ContextCompat.getColor(context, R.color.green);
  }

  @Override
  @CallSuper
  public void unbind() {
    FromFragment target = this.target;
    // A second unbind throws because the first one nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleChat = null;
  }
}
