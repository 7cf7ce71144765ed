/*
 * Fills WebShowActivity's title and webShow fields from a view tree, by default the activity's
 * decor view, and unbind nulls them again. Each lookup throws if its id is absent or the view has
 * another type.
 */
package com.cyraren.yyjk.doctor.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.cyraren.yyjk.doctor.R;

/**
 * Binds the title and the web view of WebShowActivity.
 */
public class WebShowActivity_ViewBinding implements Unbinder {
    private WebShowActivity target;

    @UiThread
    public WebShowActivity_ViewBinding(WebShowActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WebShowActivity_ViewBinding(WebShowActivity target, View source) {
        this.target = target;

        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", SuperTextView.class);
        target.webShow = Utils.findRequiredViewAsType(source, R.id.web_show, "field 'webShow'", WebView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WebShowActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first marks the binding spent, so a repeat unbind throws
        // IllegalStateException at the check above.
        this.target = null;

        target.title = null;
        target.webShow = null;
    }
}
