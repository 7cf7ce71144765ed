/*
 * Connects ConsultActivity's view fields to the views found under a given root and sends clicks on
 * the all, wei_hf and yi_hf views to target.onClick(); unbind() undoes both. The constructor has
 * to run after the target's layout is set, because every lookup is required. unbind() may run only
 * once, since it clears target and throws on a second call.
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

public class ConsultActivity_ViewBinding implements Unbinder {
  private ConsultActivity target;

  /**
   * The three clickable views are kept so that unbind() can remove their listeners after the
   * target fields are nulled.
   */
  private View allClickView;
  private View weiHfClickView;
  private View yiHfClickView;

  @UiThread
  public ConsultActivity_ViewBinding(ConsultActivity target) {
    // With no root given, views are searched for in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConsultActivity_ViewBinding(final ConsultActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with an error built from the given description when the id is
    // absent, and the AsType and castView calls also check the view's class.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", SuperTextView.class);
    view = Utils.findRequiredView(source, R.id.all, "field 'all' and method 'onClick'");
    target.all = Utils.castView(view, R.id.all, "field 'all'", TextView.class);
    allClickView = view;
    // Each tab uses a DebouncingOnClickListener, which drops a click that comes too quickly after
    // another, before handing the view to onClick().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.allLine = Utils.findRequiredView(source, R.id.all_line, "field 'allLine'");
    view = Utils.findRequiredView(source, R.id.wei_hf, "field 'weiHf' and method 'onClick'");
    target.weiHf = Utils.castView(view, R.id.wei_hf, "field 'weiHf'", TextView.class);
    weiHfClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.weiHfLine = Utils.findRequiredView(source, R.id.wei_hf_line, "field 'weiHfLine'");
    view = Utils.findRequiredView(source, R.id.yi_hf, "field 'yiHf' and method 'onClick'");
    target.yiHf = Utils.castView(view, R.id.yi_hf, "field 'yiHf'", TextView.class);
    yiHfClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.yiHfLine = Utils.findRequiredView(source, R.id.yi_hf_line, "field 'yiHfLine'");
    target.consultList = Utils.findRequiredViewAsType(source, R.id.consult_list, "field 'consultList'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConsultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.all = null;
    target.allLine = null;
    target.weiHf = null;
    target.weiHfLine = null;
    target.yiHf = null;
    target.yiHfLine = null;
    target.consultList = null;
    target.refresh = null;

    allClickView.setOnClickListener(null);
    allClickView = null;
    weiHfClickView.setOnClickListener(null);
    weiHfClickView = null;
    yiHfClickView.setOnClickListener(null);
    yiHfClickView = null;
  }
}
