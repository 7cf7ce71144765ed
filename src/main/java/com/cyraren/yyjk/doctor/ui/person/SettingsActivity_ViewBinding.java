/*
 * Fills an activity's title and sign-out button fields and routes taps on the button to the
 * activity's onClick; unbind reverses both. The one-argument constructor uses the window's decor
 * view, so the content view has to be set first. A missing id throws with the field name in the
 * message, and unbind may be called only once.
 */
package com.cyraren.yyjk.doctor.ui.person;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.cyraren.yyjk.doctor.R;

/**
 * Binds the title and the sign-out button of SettingsActivity.
 */
public class SettingsActivity_ViewBinding implements Unbinder {
    private SettingsActivity target;

    /**
     * Retained only so unbind can detach the listener.
     */
    private View viewLogoutSettings;

    @UiThread
    public SettingsActivity_ViewBinding(SettingsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SettingsActivity_ViewBinding(final SettingsActivity target, View source) {
        this.target = target;

        View view;
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", SuperTextView.class);
        // A single lookup feeds both the Button field and the listener, so both use the same view.
        view = Utils.findRequiredView(source, R.id.logout_settings, "field 'logoutSettings' and method 'onClick'");
        target.logoutSettings = Utils.castView(view, R.id.logout_settings, "field 'logoutSettings'", Button.class);
        viewLogoutSettings = view;
        // The debouncing listener ignores a repeat tap arriving before the first is handled, so
        // sign-out runs once per quick double press.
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
        SettingsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
        target.logoutSettings = null;

        // Clearing the listener releases the activity captured by the anonymous class.
        viewLogoutSettings.setOnClickListener(null);
        viewLogoutSettings = null;
    }
}
