/*
 * Connects a PhotosListActivity to its layout: the add button, photo grid and title are looked up
 * as required views and stored in the activity. The add button's clicks go through a debounced
 * listener to the activity's onclick. unbind nulls the three fields, detaches that listener
 * through the separately kept view, and throws if called twice.
 */
package com.cyraren.yyjk.doctor.ui.person;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.cyraren.yyjk.doctor.R;

public class PhotosListActivity_ViewBinding implements Unbinder {
  private PhotosListActivity target;

  private View addImageClickView;

  @UiThread
  public PhotosListActivity_ViewBinding(PhotosListActivity target) {
    // Searches from the window decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhotosListActivity_ViewBinding(final PhotosListActivity target, View source) {
    this.target = target;

    View view;
    // Found once and then cast, because the view is both a field and a click source. A missing id
    // or wrong type throws with a message naming both.
    view = Utils.findRequiredView(source, R.id.add_image, "field 'addImage' and method 'onclick'");
    target.addImage = Utils.castView(view, R.id.add_image, "field 'addImage'", FloatingActionButton.class);
    addImageClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.photos = Utils.findRequiredViewAsType(source, R.id.photos, "field 'photos'", RecyclerView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", SuperTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhotosListActivity target = this.target;
    // A null target means this binding was already cleared, so the call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.addImage = null;
    target.photos = null;
    target.title = null;

    addImageClickView.setOnClickListener(null);
    addImageClickView = null;
  }
}
