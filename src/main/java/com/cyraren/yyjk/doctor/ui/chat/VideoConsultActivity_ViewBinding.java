/*
 * Binds the views and colours of a video-consult screen into fields of the given activity, and
 * later releases them. The constructor looks up each required view under a root view and casts it
 * to the field's type. It also attaches click handlers to the three filter labels, and unbind
 * reverses all of this. The constructor must run after the layout is inflated, and unbind may be
 * called only once per binding.
 */
package com.cyraren.yyjk.doctor.ui.chat;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.cyraren.yyjk.doctor.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class VideoConsultActivity_ViewBinding implements Unbinder {
    /**
     * Activity being filled in. Unbind sets it to null, which is how a second unbind call is
     * detected.
     */
    private VideoConsultActivity target;

    /**
     * Kept only so unbind can remove the click listeners it attached; the target's own fields are
     * nulled separately.
     */
    private View allVideoConsultView;
    private View failureVideoConsultView;
    private View successVideoConsultView;

    @UiThread
    public VideoConsultActivity_ViewBinding(VideoConsultActivity target) {
        // Uses the window's decor view as the search root, so the activity's content view must
        // already be set or every required lookup fails.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VideoConsultActivity_ViewBinding(final VideoConsultActivity target, View source) {
        this.target = target;

        View view;
        // Each findRequired call throws, quoting the description in its message, if the id is
        // absent from the layout, so a renamed or removed id fails here at bind time rather than
        // later as a null.
        target.titleVideoConsult = Utils.findRequiredViewAsType(source, R.id.title_video_consult, "field 'titleVideoConsult'", SuperTextView.class);
        view = Utils.findRequiredView(source, R.id.all_video_consult, "field 'allVideoConsult' and method 'onClick'");
        target.allVideoConsult = Utils.castView(view, R.id.all_video_consult, "field 'allVideoConsult'", TextView.class);
        allVideoConsultView = view;
        // All three filter labels share target.onClick, which receives the clicked view and must
        // tell them apart itself; the debouncing wrapper drops a repeat click that arrives before
        // the previous one was handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The underline views are bound as plain View, so no cast is checked.
        target.allLineVideoConsult = Utils.findRequiredView(source, R.id.all_line_video_consult, "field 'allLineVideoConsult'");
        view = Utils.findRequiredView(source, R.id.failure_video_consult, "field 'failureVideoConsult' and method 'onClick'");
        target.failureVideoConsult = Utils.castView(view, R.id.failure_video_consult, "field 'failureVideoConsult'", TextView.class);
        failureVideoConsultView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.failureLineVideoConsult = Utils.findRequiredView(source, R.id.failure_line_video_consult, "field 'failureLineVideoConsult'");
        view = Utils.findRequiredView(source, R.id.success_video_consult, "field 'successVideoConsult' and method 'onClick'");
        target.successVideoConsult = Utils.castView(view, R.id.success_video_consult, "field 'successVideoConsult'", TextView.class);
        successVideoConsultView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.successLineVideoConsult = Utils.findRequiredView(source, R.id.success_line_video_consult, "field 'successLineVideoConsult'");
        target.recycleVideoConsult = Utils.findRequiredViewAsType(source, R.id.recycle_video_consult, "field 'recycleVideoConsult'", RecyclerView.class);
        target.smartVideoConsult = Utils.findRequiredViewAsType(source, R.id.smart_video_consult, "field 'smartVideoConsult'", SmartRefreshLayout.class);
        target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", TabLayout.class);
        target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);

        // Colours are resolved once at bind time into int fields, so a later theme or
        // configuration change does not refresh them.
        Context context = source.getContext();
        target.gray = ContextCompat.getColor(context, R.color.gray);
        target.primary = ContextCompat.getColor(context, R.color.colorPrimary);
        // This colour comes from the platform's own resources rather than the app's.
        target.blue = ContextCompat.getColor(context, android.R.color.holo_blue_dark);
        target.pink = ContextCompat.getColor(context, R.color.pink);
    }

    @Override
    @CallSuper
    public void unbind() {
        VideoConsultActivity target = this.target;
        // Clearing target first makes any second call fail here instead of touching already-nulled
        // fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleVideoConsult = null;
        target.allVideoConsult = null;
        target.allLineVideoConsult = null;
        target.failureVideoConsult = null;
        target.failureLineVideoConsult = null;
        target.successVideoConsult = null;
        target.successLineVideoConsult = null;
        target.recycleVideoConsult = null;
        target.smartVideoConsult = null;
        target.tab = null;
        target.vp = null;

        // Detaching the listeners stops the views, which may outlive this object, from holding a
        // reference back to the activity through the anonymous listeners.
        allVideoConsultView.setOnClickListener(null);
        allVideoConsultView = null;
        failureVideoConsultView.setOnClickListener(null);
        failureVideoConsultView = null;
        successVideoConsultView.setOnClickListener(null);
        successVideoConsultView = null;
    }
}
