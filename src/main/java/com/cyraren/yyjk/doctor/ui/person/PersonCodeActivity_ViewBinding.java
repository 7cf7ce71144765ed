/*
 * Binds a PersonCodeActivity to its layout: the constructors look up five required views by id and
 * store them in the activity's fields. They also load the woman and man drawables through the root
 * view's context. unbind later clears the five view fields and may run only once.
 */
package com.cyraren.yyjk.doctor.ui.person;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.cyraren.yyjk.doctor.R;

public class PersonCodeActivity_ViewBinding implements Unbinder {
  private PersonCodeActivity target;

  @UiThread
  public PersonCodeActivity_ViewBinding(PersonCodeActivity target) {
    // With no root given, the search starts at the activity's window decor view, so setContentView
    // must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonCodeActivity_ViewBinding(PersonCodeActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is absent under the root or the
    // view has a different type.
    target.titleCode = Utils.findRequiredViewAsType(source, R.id.title_code, "field 'titleCode'", SuperTextView.class);
    target.imgCode = Utils.findRequiredViewAsType(source, R.id.img_code, "field 'imgCode'", ImageView.class);
    target.spCode = Utils.findRequiredViewAsType(source, R.id.sp_code, "field 'spCode'", SuperTextView.class);
    target.shareCode = Utils.findRequiredViewAsType(source, R.id.share_code, "field 'shareCode'", ImageView.class);
    target.tipsCode = Utils.findRequiredViewAsType(source, R.id.tips_code, "field 'tipsCode'", TextView.class);
    Context context = source.getContext();
    // The drawables are not views, so unbind leaves these two fields set.
    target.woman = ContextCompat.getDrawable(context, R.drawable.woman);
    target.man = ContextCompat.getDrawable(context, R.drawable.man);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonCodeActivity target = this.target;
    // Setting target to null first makes any second unbind call fail here instead of touching
    // cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleCode = null;
    target.imgCode = null;
    target.spCode = null;
    target.shareCode = null;
    target.tipsCode = null;
  }
}
