/*
 * Connects a PersonalInfoActivity to its layout: twelve required views are looked up under the
 * given root and stored in the activity's fields. Five of them get debounced click listeners that
 * all forward to the activity's single onClick. Those clickable views are also kept in this
 * object, so unbind can still detach their listeners after the activity's fields are nulled.
 * unbind may run once, and a second call throws.
 */
package com.cyraren.yyjk.doctor.ui.person;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.cyraren.yyjk.doctor.R;

public class PersonalInfoActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind and doubles as the marker that bindings were already cleared.
   */
  private PersonalInfoActivity target;

  /**
   * Held apart from the activity fields so that unbind can still reach the view after those fields
   * are set to null.
   */
  private View docHeadImgClickView;
  private View docShancClickView;
  private View docJianjClickView;
  private View docRenzhengClickView;
  private View numberClickView;

  @UiThread
  public PersonalInfoActivity_ViewBinding(PersonalInfoActivity target) {
    // Uses the window decor view as the search root, so the content view must be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalInfoActivity_ViewBinding(final PersonalInfoActivity target, View source) {
    this.target = target;

    View view;
    // A view that is both a field and a click source is found once and then cast. A missing id or
    // a wrong type throws, and the message names both the field and the method.
    view = Utils.findRequiredView(source, R.id.doc_head_img, "field 'docHeadImg' and method 'onClick'");
    target.docHeadImg = Utils.castView(view, R.id.doc_head_img, "field 'docHeadImg'", SuperTextView.class);
    docHeadImgClickView = view;
    // The debouncing listener drops rapid repeat taps, so one quick double tap does not run
    // onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Rows without a click handler are only looked up and typed, with no listener attached.
    target.docName = Utils.findRequiredViewAsType(source, R.id.doc_name, "field 'docName'", SuperTextView.class);
    target.docSex = Utils.findRequiredViewAsType(source, R.id.doc_sex, "field 'docSex'", SuperTextView.class);
    target.docAddress = Utils.findRequiredViewAsType(source, R.id.doc_address, "field 'docAddress'", SuperTextView.class);
    target.docHos = Utils.findRequiredViewAsType(source, R.id.doc_hos, "field 'docHos'", SuperTextView.class);
    target.docDept = Utils.findRequiredViewAsType(source, R.id.doc_dept, "field 'docDept'", SuperTextView.class);
    target.docZhich = Utils.findRequiredViewAsType(source, R.id.doc_zhich, "field 'docZhich'", SuperTextView.class);
    view = Utils.findRequiredView(source, R.id.doc_shanc, "field 'docShanc' and method 'onClick'");
    target.docShanc = Utils.castView(view, R.id.doc_shanc, "field 'docShanc'", SuperTextView.class);
    docShancClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.doc_jianj, "field 'docJianj' and method 'onClick'");
    target.docJianj = Utils.castView(view, R.id.doc_jianj, "field 'docJianj'", SuperTextView.class);
    docJianjClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.doc_renzheng, "field 'docRenzheng' and method 'onClick'");
    target.docRenzheng = Utils.castView(view, R.id.doc_renzheng, "field 'docRenzheng'", SuperTextView.class);
    docRenzhengClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", SuperTextView.class);
    view = Utils.findRequiredView(source, R.id.number, "field 'number' and method 'onClick'");
    target.number = Utils.castView(view, R.id.number, "field 'number'", TextView.class);
    numberClickView = view;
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
    PersonalInfoActivity target = this.target;
    // A second unbind finds target null and throws instead of touching views that were already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.docHeadImg = null;
    target.docName = null;
    target.docSex = null;
    target.docAddress = null;
    target.docHos = null;
    target.docDept = null;
    target.docZhich = null;
    target.docShanc = null;
    target.docJianj = null;
    target.docRenzheng = null;
    target.title = null;
    target.number = null;

    // Removing the listeners drops their captured reference to the activity along with the view
    // reference.
    docHeadImgClickView.setOnClickListener(null);
    docHeadImgClickView = null;
    docShancClickView.setOnClickListener(null);
    docShancClickView = null;
    docJianjClickView.setOnClickListener(null);
    docJianjClickView = null;
    docRenzhengClickView.setOnClickListener(null);
    docRenzhengClickView = null;
    numberClickView.setOnClickListener(null);
    numberClickView = null;
  }
}
