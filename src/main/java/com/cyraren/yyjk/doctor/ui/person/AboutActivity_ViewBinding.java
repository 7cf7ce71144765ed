/*
 * Fills AboutActivity's four view fields from a view tree and routes clicks on the protocol entry
 * to target.onClick through a debouncing listener. The protocol view is also kept in its own
 * field, so that unbind can detach the listener. unbind nulls the fields and removes the listener,
 * and it runs only once: with target already cleared, a later call throws.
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

/**
 * Binds the views of AboutActivity; the protocol entry goes to onClick.
 */
public class AboutActivity_ViewBinding implements Unbinder {
    private AboutActivity target;

    /**
     * Held only so unbind can remove the click listener it was given.
     */
    private View viewProtocolAbout;

    @UiThread
    public AboutActivity_ViewBinding(AboutActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AboutActivity_ViewBinding(final AboutActivity target, View source) {
        this.target = target;

        View view;
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", SuperTextView.class);
        target.nameAbout = Utils.findRequiredViewAsType(source, R.id.name_about, "field 'nameAbout'", TextView.class);
        target.versionAbout = Utils.findRequiredViewAsType(source, R.id.version_about, "field 'versionAbout'", TextView.class);
        // The view is looked up once and then serves both as the field, after a type-checked cast,
        // and as the click source. A failure message therefore names both the field and the
        // method.
        view = Utils.findRequiredView(source, R.id.protocol_about, "field 'protocolAbout' and method 'onClick'");
        target.protocolAbout = Utils.castView(view, R.id.protocol_about, "field 'protocolAbout'", SuperTextView.class);
        viewProtocolAbout = view;
        // The debouncing listener ignores taps that come in quick succession, so a fast double tap
        // opens the protocol screen once.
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
        AboutActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
        target.nameAbout = null;
        target.versionAbout = null;
        target.protocolAbout = null;

        // The anonymous listener captures target, so removing it stops the view from keeping the
        // activity reachable.
        viewProtocolAbout.setOnClickListener(null);
        viewProtocolAbout = null;
    }
}
