/*
 * Connects the fields of DocSuifangActivity to views in its layout and sends clicks on the all,
 * weiSf and yiSf labels to its onClick. The one-argument constructor searches the activity's
 * window decor view, and the two-argument one searches the given root. Each view is found by id,
 * cast to its field type and stored on the target. The three clickable views are also kept here so
 * that unbind can remove their listeners after the target's fields are cleared. unbind may run
 * once; a second call throws.
 */
package com.cyraren.yyjk.doctor.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.cyraren.yyjk.doctor.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DocSuifangActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value marks the bindings as already
   * cleared.
   */
  private DocSuifangActivity target;

  /**
   * Kept apart from target.all so that its click listener can still be removed after unbind nulls
   * the activity's field.
   */
  private View allView;

  private View yiSfView;

  private View weiSfView;

  @UiThread
  public DocSuifangActivity_ViewBinding(DocSuifangActivity target) {
    // With no root given, the whole window's view tree is searched, so setContentView must already
    // have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DocSuifangActivity_ViewBinding(final DocSuifangActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", SuperTextView.class);
    // The description string only appears in the exception thrown when the id is not found under
    // source.
    view = Utils.findRequiredView(source, R.id.all, "field 'all' and method 'onClick'");
    target.all = Utils.castView(view, R.id.all, "field 'all'", TextView.class);
    allView = view;
    // The debouncing listener filters quick repeat clicks, so a fast double tap normally reaches
    // onClick once; all three labels share the same handler, which tells them apart by the view
    // passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.allLine = Utils.findRequiredView(source, R.id.all_line, "field 'allLine'");
    view = Utils.findRequiredView(source, R.id.wei_sf, "field 'weiSf' and method 'onClick'");
    target.weiSf = Utils.castView(view, R.id.wei_sf, "field 'weiSf'", TextView.class);
    weiSfView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.weiSfLine = Utils.findRequiredView(source, R.id.wei_sf_line, "field 'weiSfLine'");
    view = Utils.findRequiredView(source, R.id.yi_sf, "field 'yiSf' and method 'onClick'");
    target.yiSf = Utils.castView(view, R.id.yi_sf, "field 'yiSf'", TextView.class);
    yiSfView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.yiSfLine = Utils.findRequiredView(source, R.id.yi_sf_line, "field 'yiSfLine'");
    target.suifangList = Utils.findRequiredViewAsType(source, R.id.suifang_list, "field 'suifangList'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DocSuifangActivity target = this.target;
    // Reading the field into a local and nulling it first lets a second unbind fail at once
    // instead of touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.all = null;
    target.allLine = null;
    target.weiSf = null;
    target.weiSfLine = null;
    target.yiSf = null;
    target.yiSfLine = null;
    target.suifangList = null;
    target.refresh = null;

    // Listeners are detached through the saved views because the target's fields were nulled
    // above.
    allView.setOnClickListener(null);
    allView = null;
    weiSfView.setOnClickListener(null);
    weiSfView = null;
    yiSfView.setOnClickListener(null);
    yiSfView = null;
  }
}
