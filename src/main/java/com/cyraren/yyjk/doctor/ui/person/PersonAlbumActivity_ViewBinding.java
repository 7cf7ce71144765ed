/*
 * Connects PersonAlbumActivity to its layout. It finds the photos list, the create-album layout,
 * the title and the refresh view by id and casts each into the activity's field. It also installs
 * a debouncing click listener on the create-album view that forwards to onclick, and resolves the
 * gray1 color into the gray field. unbind may succeed only once; it clears the view fields and
 * detaches the kept listener.
 */
package com.cyraren.yyjk.doctor.ui.person;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.cyraren.yyjk.doctor.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PersonAlbumActivity_ViewBinding implements Unbinder {
    private PersonAlbumActivity target;

    private View createAlbumView;
    @UiThread
    public PersonAlbumActivity_ViewBinding(PersonAlbumActivity target) {
        // With no source given, views are looked up in the window's decor view, so the content
        // view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PersonAlbumActivity_ViewBinding(final PersonAlbumActivity target, View source) {
        this.target = target;

        View view;
        target.photos = Utils.findRequiredViewAsType(source, R.id.photos, "field 'photos'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.create_album, "field 'createAlbum' and method 'onclick'");
        target.createAlbum = Utils.castView(view, R.id.create_album, "field 'createAlbum'", LinearLayout.class);
        createAlbumView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", SuperTextView.class);
        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);

        // The color is resolved through the source view's context, so it follows that context's
        // resources.
        Context context = source.getContext();
        target.gray = ContextCompat.getColor(context, R.color.gray1);
    }

    @Override
    @CallSuper
    public void unbind() {
        PersonAlbumActivity target = this.target;
        // A repeated unbind fails here, because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
     this.target = null;

        target.photos = null;
        target.createAlbum = null;
        target.title = null;
        // gray is a plain int, so it is left as it is.
        target.refresh = null;

        // Detaching the listener stops the kept view from holding the activity through the
        // captured target.
        createAlbumView.setOnClickListener(null);
        createAlbumView = null;
    }
}
