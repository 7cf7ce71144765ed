/*
 * ButterKnife binding for HomeFragment, built from the root view the fragment passes in rather
 * than from a window. The constructor fills each field by id with a typed cast. It hangs a
 * debouncing listener that forwards to target.onClick on six views, and keeps those raw views so
 * unbind can detach the listeners. unbind clears the fields and listeners once. Every id must
 * exist in the layout, or its lookup throws.
 */
package com.cyraren.yyjk.doctor.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.chaychan.library.BottomBarItem;
import com.cyraren.yyjk.doctor.R;
import com.vondear.rxtools.view.RxTextViewVerticalMore;
import com.youth.banner.Banner;

/**
 * Binds HomeFragment's views to the view inflated in onCreateView and routes six views to
 * onClick; three of them (ai_helper, out_call_plan, video_inquiry) have no field.
 */
public class HomeFragment_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled in unbind; null marks a binding already cleared.
     */
    private HomeFragment target;

    /**
     * Held only so unbind can remove the click listeners; where a field exists they are the same
     * objects as the fields.
     */
    private View homeCodeView;
    private View homeMessageView;
    private View linHzfkView;
    private View aiHelperView;
    private View outCallPlanView;
    private View videoInquiryView;

    @UiThread
    public HomeFragment_ViewBinding(final HomeFragment target, View source) {
        this.target = target;

        // Reused for each clickable view: found untyped first so the listener can be set, then
        // cast for the field.
        View view;
        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
        target.recyclerTop = Utils.findRequiredViewAsType(source, R.id.recycler_top, "field 'recyclerTop'", RecyclerView.class);
        target.recycleCenter = Utils.findRequiredViewAsType(source, R.id.recycle_center, "field 'recycleCenter'", RecyclerView.class);
        // The description string goes into the exception message if the id is missing.
        view = Utils.findRequiredView(source, R.id.home_code, "field 'home_code' and method 'onClick'");
        target.home_code = Utils.castView(view, R.id.home_code, "field 'home_code'", ImageView.class);
        homeCodeView = view;
        // ButterKnife's debouncing listener ignores a click that comes before the previous one has
        // been handled, then passes the tapped view on.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Views without click handling use the single typed lookup.
        target.recyclerViewBottom = Utils.findRequiredViewAsType(source, R.id.recyclerView_bottom, "field 'recyclerViewBottom'", RecyclerView.class);
        target.mUpview1 = Utils.findRequiredViewAsType(source, R.id.upview1, "field 'mUpview1'", RxTextViewVerticalMore.class);
        view = Utils.findRequiredView(source, R.id.home_message, "field 'message' and method 'onClick'");
        target.message = Utils.castView(view, R.id.home_message, "field 'message'", BottomBarItem.class);
        homeMessageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.linConsult = Utils.findRequiredViewAsType(source, R.id.lin_consult, "field 'linConsult'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.lin_hzfk, "field 'linHzfk' and method 'onClick'");
        target.linHzfk = Utils.castView(view, R.id.lin_hzfk, "field 'linHzfk'", LinearLayout.class);
        linHzfkView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Views bound only for their clicks.
        view = Utils.findRequiredView(source, R.id.ai_helper, "method 'onClick'");
        // Kept only in this field, because HomeFragment has no field for this view.
        aiHelperView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.out_call_plan, "method 'onClick'");
        outCallPlanView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.video_inquiry, "method 'onClick'");
        videoInquiryView = view;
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
        HomeFragment target = this.target;
        // Each Unbinder can be used once; a second unbind call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only the fields the constructor set are cleared; the three click-only views have nothing
        // to clear on the fragment.
        target.banner = null;
        target.recyclerTop = null;
        target.recycleCenter = null;
        target.home_code = null;
        target.recyclerViewBottom = null;
        target.mUpview1 = null;
        target.message = null;
        target.linConsult = null;
        target.linHzfk = null;

        // Removing the listeners breaks the path from each view back to the fragment through the
        // captured target.
        homeCodeView.setOnClickListener(null);
        homeCodeView = null;
        homeMessageView.setOnClickListener(null);
        homeMessageView = null;
        linHzfkView.setOnClickListener(null);
        linHzfkView = null;
        aiHelperView.setOnClickListener(null);
        aiHelperView = null;
        outCallPlanView.setOnClickListener(null);
        outCallPlanView = null;
        videoInquiryView.setOnClickListener(null);
        videoInquiryView = null;
    }
}
