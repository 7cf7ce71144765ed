/*
 * Fills FirstLauncherActivity's banner field from a view tree, by default the activity's decor
 * view, and unbind nulls it. The lookup throws if the banner id is missing or its view is not a
 * Banner. A second unbind throws IllegalStateException.
 */
package com.cyraren.yyjk.doctor.ui.launcher;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyraren.yyjk.doctor.R;
import com.youth.banner.Banner;

/**
 * Binds the introduction banner of FirstLauncherActivity.
 */
public class FirstLauncherActivity_ViewBinding implements Unbinder {
    private FirstLauncherActivity target;

    @UiThread
    public FirstLauncherActivity_ViewBinding(FirstLauncherActivity target) {
        // The layout must already be set, or the lookup in the decor view fails.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FirstLauncherActivity_ViewBinding(FirstLauncherActivity target, View source) {
        this.target = target;

        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FirstLauncherActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.banner = null;
    }
}
