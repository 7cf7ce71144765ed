/*
 * Connects MyPatientActivity to its layout. The constructor finds each required view in the source
 * view, casts it and assigns it to the activity's package-visible field. It also routes
 * search-button clicks to onClick through a debouncing listener. The one-argument form searches
 * the window's decor view, so it only finds views after setContentView has run. unbind clears the
 * fields and the listener and may be called only once.
 */
package com.cyraren.yyjk.doctor.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.cyraren.yyjk.doctor.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyPatientActivity_ViewBinding implements Unbinder {
  private MyPatientActivity target;

  /**
   * Held separately so unbind can detach the click listener after the activity's own fields have
   * been set to null.
   */
  private View btnSearchView;

  @UiThread
  public MyPatientActivity_ViewBinding(MyPatientActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyPatientActivity_ViewBinding(final MyPatientActivity target, View source) {
    this.target = target;

    View view;
    target.editText = Utils.findRequiredViewAsType(source, R.id.edit_text, "field 'editText'", EditText.class);
    // Throws if the layout has no btn_search view. The description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.btn_search, "field 'btnSearch' and method 'onClick'");
    target.btnSearch = Utils.castView(view, R.id.btn_search, "field 'btnSearch'", Button.class);
    btnSearchView = view;
    // The debouncing listener drops clicks that arrive before the previous click has been handled,
    // so a double tap runs onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.sickList = Utils.findRequiredViewAsType(source, R.id.sick_list, "field 'sickList'", RecyclerView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", SuperTextView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyPatientActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a second unbind call reaches the exception above instead of touching views
    // that are already released.
    this.target = null;

    target.editText = null;
    target.btnSearch = null;
    target.sickList = null;
    target.title = null;
    target.refresh = null;

    // Removing the listener stops the button from holding a reference to this binding, and through
    // it to the activity.
    btnSearchView.setOnClickListener(null);
    btnSearchView = null;
  }
}
