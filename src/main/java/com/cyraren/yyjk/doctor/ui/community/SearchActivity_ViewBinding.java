/*
 * Connects SearchActivity's annotated views and colours, and sends clicks on the search and cancel
 * views to its onclick method. Each click goes through a DebouncingOnClickListener, and the
 * clicked views are kept in searchView and cancelView so unbind can detach those listeners. The
 * two colour fields are read once from the source view's context when binding. unbind nulls the
 * view fields and the target, so a second call throws IllegalStateException.
 */
package com.cyraren.yyjk.doctor.ui.community;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyraren.yyjk.doctor.R;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  /**
   * Kept only so unbind can remove the listener set on it.
   */
  private View searchView;

  private View cancelView;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click binding, which is why the message names both.
    view = Utils.findRequiredView(source, R.id.search, "field 'search' and method 'onclick'");
    target.search = Utils.castView(view, R.id.search, "field 'search'", EditText.class);
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel, "field 'cancel' and method 'onclick'");
    target.cancel = Utils.castView(view, R.id.cancel, "field 'cancel'", TextView.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.searchList = Utils.findRequiredViewAsType(source, R.id.search_list, "field 'searchList'", RecyclerView.class);
    // Colours are stored as resolved colour ints, not resource ids, so they are fixed at bind
    // time.
    Context context = source.getContext();
    target.pink = ContextCompat.getColor(context, R.color.pink);
    target.blue = ContextCompat.getColor(context, R.color.baby_blue);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.search = null;
    target.cancel = null;
    target.searchList = null;

    // Listeners are removed too; otherwise these views would keep a reference to the old target
    // and still call its onclick.
    searchView.setOnClickListener(null);
    searchView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
