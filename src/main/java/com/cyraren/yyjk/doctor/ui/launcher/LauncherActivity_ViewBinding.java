/*
 * ButterKnife binding for LauncherActivity. It finds the skip button in the view tree, stores it
 * in the activity's field and routes its clicks to onClick. unbind clears both and may run only
 * once.
 */
package com.cyraren.yyjk.doctor.ui.launcher;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperButton;
import com.cyraren.yyjk.doctor.R;

public class LauncherActivity_ViewBinding implements Unbinder {
  private LauncherActivity target;

  private View superBtnLauncherView;

  /**
   * The one-argument form searches from the window's decor view.
   */
  @UiThread
  public LauncherActivity_ViewBinding(LauncherActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LauncherActivity_ViewBinding(final LauncherActivity target, View source) {
    this.target = target;

    View view;
    // Throws, naming the field and method that need it, if the layout has no view with this id.
    view = Utils.findRequiredView(source, R.id.super_btn_launcher, "field 'superBtnLauncher' and method 'onClick'");
    target.superBtnLauncher = Utils.castView(view, R.id.super_btn_launcher, "field 'superBtnLauncher'", SuperButton.class);
    superBtnLauncherView = view;
    // The debouncing listener ignores a further click that arrives before the previous one has
    // been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LauncherActivity target = this.target;
    // The first call nulls target, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.superBtnLauncher = null;

    // Removing the listener drops its reference to the activity.
    superBtnLauncherView.setOnClickListener(null);
    superBtnLauncherView = null;
  }
}
