/*
 * Assigns the fragment's recycler view and side bar from its inflated layout and resolves two
 * colour ints from that layout's context. Unbind nulls the two views but leaves the colour ints,
 * and it may run only once.
 */
package com.cyraren.yyjk.doctor.ui.message;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyraren.yyjk.doctor.R;
import com.vondear.rxtools.view.sidebar.WaveSideBarView;

public class MessageFragment_ViewBinding implements Unbinder {
  private MessageFragment target;

  @UiThread
  public MessageFragment_ViewBinding(MessageFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mSideBarView = Utils.findRequiredViewAsType(source, R.id.side_view, "field 'mSideBarView'", WaveSideBarView.class);
    // The colours are resolved once, at bind time, through ContextCompat from the context of the
    // inflated view.
    Context context = source.getContext();
    target.pink = ContextCompat.getColor(context, R.color.pink);
    target.blue = ContextCompat.getColor(context, R.color.baby_blue);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageFragment target = this.target;
    // A null target means unbind already ran, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSideBarView = null;
  }
}
