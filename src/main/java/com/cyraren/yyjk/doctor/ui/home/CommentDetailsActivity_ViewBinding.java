/*
 * Connects the twelve view fields of CommentDetailsActivity to the views with those ids in its
 * layout, and sets them back to null on unbind. The activity can use the fields as soon as binding
 * returns.
 */
package com.cyraren.yyjk.doctor.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.cyraren.yyjk.doctor.R;

public class CommentDetailsActivity_ViewBinding implements Unbinder {
  private CommentDetailsActivity target;

  @UiThread
  public CommentDetailsActivity_ViewBinding(CommentDetailsActivity target) {
    // When only the target is given, lookups start at the window's decor view, which holds the
    // content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommentDetailsActivity_ViewBinding(CommentDetailsActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is absent or the view has another type, and names the field in
    // the message. Binding stops at the first failure, so later fields are left unset.
    target.head = Utils.findRequiredViewAsType(source, R.id.head, "field 'head'", ImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
    target.level = Utils.findRequiredViewAsType(source, R.id.level, "field 'level'", RatingBar.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    target.comImage = Utils.findRequiredViewAsType(source, R.id.com_image, "field 'comImage'", RecyclerView.class);
    target.reply = Utils.findRequiredViewAsType(source, R.id.reply, "field 'reply'", RecyclerView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", SuperTextView.class);
    target.exitCom = Utils.findRequiredViewAsType(source, R.id.exit_com, "field 'exitCom'", EditText.class);
    target.comNum = Utils.findRequiredViewAsType(source, R.id.com_num, "field 'comNum'", TextView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.send = Utils.findRequiredViewAsType(source, R.id.send, "field 'send'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentDetailsActivity target = this.target;
    // Unbinding twice throws an error rather than returning quietly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped first, so a later unbind sees null and fails.
    this.target = null;

    // Every field bound above is reset to null, and the activity must not use them after this.
    target.head = null;
    target.userName = null;
    target.level = null;
    target.time = null;
    target.content = null;
    target.comImage = null;
    target.reply = null;
    target.title = null;
    target.exitCom = null;
    target.comNum = null;
    target.image = null;
    target.send = null;
  }
}
