/*
 * ButterKnife binding for BannerDetailsActivity. It looks up the title bar and the WebView by id
 * under the given root and casts each to its field type. unbind clears both fields, and only once.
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
 * Binds the title and the web view of BannerDetailsActivity.
 */
public class BannerDetailsActivity_ViewBinding implements Unbinder {
    private BannerDetailsActivity target;

    @UiThread
    public BannerDetailsActivity_ViewBinding(BannerDetailsActivity target) {
        // Uses the window's decor view as the root, so setContentView must already have run.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BannerDetailsActivity_ViewBinding(BannerDetailsActivity target, View source) {
        this.target = target;

        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", SuperTextView.class);
        target.webBannerDetails = Utils.findRequiredViewAsType(source, R.id.web_banner_details, "field 'webBannerDetails'", WebView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BannerDetailsActivity target = this.target;
        // Unbinding twice throws, since the first call nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
        target.webBannerDetails = null;
    }
}
