/*
 * Fills MedicalSynergyActivity's title field with the SuperTextView found by R.id.title. When no
 * root view is given, it searches the window's decor view. unbind clears the field and the stored
 * target.
 */
package com.cyraren.yyjk.doctor.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.cyraren.yyjk.doctor.R;

public class MedicalSynergyActivity_ViewBinding implements Unbinder {
  private MedicalSynergyActivity target;

  @UiThread
  public MedicalSynergyActivity_ViewBinding(MedicalSynergyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MedicalSynergyActivity_ViewBinding(MedicalSynergyActivity target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", SuperTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MedicalSynergyActivity target = this.target;
    // Because target is cleared on the first call, a repeated unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
  }
}
