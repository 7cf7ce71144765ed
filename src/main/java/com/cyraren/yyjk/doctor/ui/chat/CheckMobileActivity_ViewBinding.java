/*
 * Wires CheckMobileActivity to its layout. The constructor looks up each required view by id,
 * casts it into the target's fields and gives the two buttons click listeners. unbind reverses
 * this by nulling the fields and detaching both listeners, and may run only once.
 */
package com.cyraren.yyjk.doctor.ui.chat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.cyraren.yyjk.doctor.R;

/**
 * Binds the views of CheckMobileActivity; both buttons go to onClick.
 */
public class CheckMobileActivity_ViewBinding implements Unbinder {
    private CheckMobileActivity target;

    private View viewSendCheckMobile;
    private View viewCheckCheckMobile;

    @UiThread
    public CheckMobileActivity_ViewBinding(CheckMobileActivity target) {
        // Searches from the decor view, so the whole window is covered; the content view must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CheckMobileActivity_ViewBinding(final CheckMobileActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws IllegalStateException naming the field when the id is
        // missing from the layout or the view has another type.
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", SuperTextView.class);
        target.mobileCheckMobile = Utils.findRequiredViewAsType(source, R.id.mobile_check_mobile, "field 'mobileCheckMobile'", TextView.class);
        target.codeCheckMobile = Utils.findRequiredViewAsType(source, R.id.code_check_mobile, "field 'codeCheckMobile'", EditText.class);
        view = Utils.findRequiredView(source, R.id.send_check_mobile, "field 'sendCheckMobile' and method 'onClick'");
        target.sendCheckMobile = Utils.castView(view, R.id.send_check_mobile, "field 'sendCheckMobile'", Button.class);
        // Kept so unbind can remove this listener later.
        viewSendCheckMobile = view;
        // DebouncingOnClickListener ignores further clicks until a reset it posts to the main
        // thread has run, so a quick double tap calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.check_check_mobile, "field 'checkCheckMobile' and method 'onClick'");
        target.checkCheckMobile = Utils.castView(view, R.id.check_check_mobile, "field 'checkCheckMobile'", Button.class);
        viewCheckCheckMobile = view;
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
        CheckMobileActivity target = this.target;
        // A second unbind finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
        target.mobileCheckMobile = null;
        target.codeCheckMobile = null;
        target.sendCheckMobile = null;
        target.checkCheckMobile = null;

        // Detaching the listeners drops the anonymous classes' references to the activity.
        viewSendCheckMobile.setOnClickListener(null);
        viewSendCheckMobile = null;
        viewCheckCheckMobile.setOnClickListener(null);
        viewCheckCheckMobile = null;
    }
}
