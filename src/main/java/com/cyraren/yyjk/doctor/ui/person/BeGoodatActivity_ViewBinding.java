/*
 * Sets an activity's title and speciality text fields from the layout and nulls them on unbind; no
 * listeners are attached. The one-argument constructor needs the content view already set, a
 * missing id throws, and unbind may be called only once.
 */
package com.cyraren.yyjk.doctor.ui.person;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.cyraren.yyjk.doctor.R;

/**
 * Binds the title and the speciality text of BeGoodatActivity.
 */
public class BeGoodatActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind; marks the bindings as released.
     */
    private BeGoodatActivity target;

    @UiThread
    public BeGoodatActivity_ViewBinding(BeGoodatActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BeGoodatActivity_ViewBinding(BeGoodatActivity target, View source) {
        this.target = target;

        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", SuperTextView.class);
        target.showGoodat = Utils.findRequiredViewAsType(source, R.id.show_goodat, "field 'showGoodat'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BeGoodatActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
        target.showGoodat = null;
    }
}
