/*
 * Connects OrdersActivity to its layout. The constructor looks up the refresh layout, title, both
 * date fields and the order list in the source view, casts each one and assigns it to the
 * activity's fields. It also puts a debouncing click listener on each date field. The one-argument
 * form searches the window's decor view, so it depends on setContentView having run. unbind
 * releases everything and may be called only once.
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

/**
 * Binds OrdersActivity's views. Both date fields route their clicks to onClick, which tells them
 * apart by view id.
 */
public class OrdersActivity_ViewBinding implements Unbinder {
  private OrdersActivity target;

  /**
   * The date views are kept in their own fields so unbind can remove their listeners after the
   * activity's fields are nulled.
   */
  private View startDateView;

  private View endDateView;

  @UiThread
  public OrdersActivity_ViewBinding(OrdersActivity target) {
    // Uses the whole window as the search root, so every bound id must exist in the layout set by
    // the activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrdersActivity_ViewBinding(final OrdersActivity target, View source) {
    this.target = target;

    View view;
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", SuperTextView.class);
    // Throws if start_date is missing. The description string names both the field and the onClick
    // method that depend on it.
    view = Utils.findRequiredView(source, R.id.start_date, "field 'startDate' and method 'onClick'");
    target.startDate = Utils.castView(view, R.id.start_date, "field 'startDate'", TextView.class);
    startDateView = view;
    // Debouncing drops a second tap that arrives before the first has been handled, so only one
    // showDialog call runs per tap burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.end_date, "field 'endDate' and method 'onClick'");
    target.endDate = Utils.castView(view, R.id.end_date, "field 'endDate'", TextView.class);
    endDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.orderList = Utils.findRequiredViewAsType(source, R.id.order_list, "field 'orderList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrdersActivity target = this.target;
    // A second unbind reaches this exception because target is cleared on the next line.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.title = null;
    target.startDate = null;
    target.endDate = null;
    target.orderList = null;

    // Detaching both listeners stops the views from keeping this binding, and through it the
    // activity, reachable.
    startDateView.setOnClickListener(null);
    startDateView = null;
    endDateView.setOnClickListener(null);
    endDateView = null;
  }
}
