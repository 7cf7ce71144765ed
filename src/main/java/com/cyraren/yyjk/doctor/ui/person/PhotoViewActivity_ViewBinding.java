/*
 * Sets an activity's pager and indicator fields from the layout and nulls them on unbind; no
 * listeners are attached. The one-argument constructor looks the ids up in the window's decor
 * view, so the content view must be set first, and a missing id throws an exception naming the
 * field. unbind may run once; a second call throws.
 */
package com.cyraren.yyjk.doctor.ui.person;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyraren.yyjk.doctor.R;

/**
 * Binds the pager and the page indicator of PhotoViewActivity.
 */
public class PhotoViewActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which marks the bindings as released.
     */
    private PhotoViewActivity target;

    @UiThread
    public PhotoViewActivity_ViewBinding(PhotoViewActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PhotoViewActivity_ViewBinding(PhotoViewActivity target, View source) {
        this.target = target;

        target.vpPhotoView = Utils.findRequiredViewAsType(source, R.id.vp_photo_view, "field 'vpPhotoView'", ViewPager.class);
        target.indicatorPhotoView = Utils.findRequiredViewAsType(source, R.id.indicator_photo_view, "field 'indicatorPhotoView'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PhotoViewActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.vpPhotoView = null;
        target.indicatorPhotoView = null;
    }
}
