/*
 * Connects IntroductionActivity's three view fields to its layout. Taps on both the change button
 * and the toolbar go to its single onClick method, which tells them apart by view id. unbind
 * clears the fields and removes both listeners.
 */
package com.cyraren.yyjk.doctor.ui.person;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyraren.yyjk.doctor.R;

public class IntroductionActivity_ViewBinding implements Unbinder {
    private IntroductionActivity target;

    private View changeView;
    private View toolbarView;

    @UiThread
    public IntroductionActivity_ViewBinding(IntroductionActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public IntroductionActivity_ViewBinding(final IntroductionActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.change, "field 'change' and method 'onClick'");
        target.change = Utils.castView(view, R.id.change, "field 'change'", TextView.class);
        changeView = view;
        // ButterKnife's debouncing listener ignores further clicks until a re-enable it posts to
        // the main thread has run, so a quick double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar' and method 'onClick'");
        target.toolbar = Utils.castView(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        toolbarView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // showIntro gets no listener; only the two clickable views are kept so unbind can detach
        // them.
        target.showIntro = Utils.findRequiredViewAsType(source, R.id.show_intro, "field 'showIntro'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        IntroductionActivity target = this.target;
        // Calling unbind a second time throws, because target and the stored views are nulled on
        // the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.change = null;
        target.toolbar = null;
        target.showIntro = null;

        changeView.setOnClickListener(null);
        changeView = null;
        toolbarView.setOnClickListener(null);
        toolbarView = null;
    }
}
