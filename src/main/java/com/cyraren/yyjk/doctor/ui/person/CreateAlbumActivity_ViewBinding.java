/*
 * Connects CreateAlbumActivity's fields to the views of its layout and sends taps on the create
 * button to its onclick method, then undoes both in unbind. ButterKnife.bind(this) in the activity
 * reaches the first constructor, which looks the views up under the window's decor view.
 */
package com.cyraren.yyjk.doctor.ui.person;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.cyraren.yyjk.doctor.R;

public class CreateAlbumActivity_ViewBinding implements Unbinder {
    private CreateAlbumActivity target;

    private View createView;

    @UiThread
    public CreateAlbumActivity_ViewBinding(CreateAlbumActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CreateAlbumActivity_ViewBinding(final CreateAlbumActivity target, View source) {
        this.target = target;

        View view;
        target.describe = Utils.findRequiredViewAsType(source, R.id.describe, "field 'describe'", EditText.class);
        target.albumName = Utils.findRequiredViewAsType(source, R.id.album_Name, "field 'albumName'", EditText.class);
        // One lookup serves both the create field and the click binding; the quoted text names
        // both when the id is missing from the layout.
        view = Utils.findRequiredView(source, R.id.create, "field 'create' and method 'onclick'");
        target.create = Utils.castView(view, R.id.create, "field 'create'", TextView.class);
        createView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        // The title bar gets no listener here; its back icon is wired in the activity's initTitle.
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", SuperTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CreateAlbumActivity target = this.target;
        // A second unbind throws instead of running twice, since target and createView are already
        // null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.describe = null;
        target.albumName = null;
        target.create = null;
        target.title = null;

        createView.setOnClickListener(null);
        createView = null;
    }
}
