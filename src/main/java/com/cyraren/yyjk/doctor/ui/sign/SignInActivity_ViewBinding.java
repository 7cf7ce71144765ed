/*
 * Implements ButterKnife's Unbinder for SignInActivity. The constructor looks up each of the five
 * annotated views by id under a root view and assigns them to the activity's fields, and unbind
 * sets those fields back to null.
 */
package com.cyraren.yyjk.doctor.ui.sign;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allen.library.SuperButton;
import com.allen.library.SuperTextView;
import com.cyraren.yyjk.doctor.R;

public class SignInActivity_ViewBinding implements Unbinder {
  private SignInActivity target;

  @UiThread
  public SignInActivity_ViewBinding(SignInActivity target) {
    // The window's decor view serves as the search root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignInActivity_ViewBinding(SignInActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field when the id is absent or the view has a
    // different type.
    target.loginName = Utils.findRequiredViewAsType(source, R.id.login_name, "field 'loginName'", EditText.class);
    target.loginPwd = Utils.findRequiredViewAsType(source, R.id.login_pwd, "field 'loginPwd'", EditText.class);
    target.superRegister = Utils.findRequiredViewAsType(source, R.id.super_register, "field 'superRegister'", SuperTextView.class);
    target.loginSubmit = Utils.findRequiredViewAsType(source, R.id.login_submit, "field 'loginSubmit'", SuperButton.class);
    target.superClause = Utils.findRequiredViewAsType(source, R.id.super_clause, "field 'superClause'", SuperTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SignInActivity target = this.target;
    // A second unbind throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loginName = null;
    target.loginPwd = null;
    target.superRegister = null;
    target.loginSubmit = null;
    target.superClause = null;
  }
}
