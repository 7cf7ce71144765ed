/*
 * Fills an activity's title, feedback text box and submit button fields and sends taps on the
 * button to the activity's onClick; unbind undoes both. The one-argument constructor searches the
 * window's decor view, so the content view must be set before it runs. A layout without one of
 * these ids makes construction throw an exception naming the field. unbind works only once.
 */
package com.cyraren.yyjk.doctor.ui.person;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.cyraren.yyjk.doctor.R;

/**
 * Binds the views of AdviceFeedbackActivity; the submit button goes to onClick.
 */
public class AdviceFeedbackActivity_ViewBinding implements Unbinder {
    /**
     * Nulled by unbind, which is how a second unbind call is detected.
     */
    private AdviceFeedbackActivity target;

    /**
     * Kept only so unbind can detach the listener from the same view.
     */
    private View viewSubmitAdviceFeedback;

    @UiThread
    public AdviceFeedbackActivity_ViewBinding(AdviceFeedbackActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AdviceFeedbackActivity_ViewBinding(final AdviceFeedbackActivity target, View source) {
        this.target = target;

        View view;
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", SuperTextView.class);
        target.contentAdviceFeedback = Utils.findRequiredViewAsType(source, R.id.content_advice_feedback, "field 'contentAdviceFeedback'", EditText.class);
        // One lookup serves both the Button field and the click listener, so both refer to the
        // same view.
        view = Utils.findRequiredView(source, R.id.submit_advice_feedback, "field 'submitAdviceFeedback' and method 'onClick'");
        target.submitAdviceFeedback = Utils.castView(view, R.id.submit_advice_feedback, "field 'submitAdviceFeedback'", Button.class);
        viewSubmitAdviceFeedback = view;
        // The debouncing listener ignores a repeat tap that arrives before the first is handled,
        // so one quick double press submits once.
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
        AdviceFeedbackActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
        target.contentAdviceFeedback = null;
        target.submitAdviceFeedback = null;

        // Removing the listener drops the anonymous class's reference to the activity.
        viewSubmitAdviceFeedback.setOnClickListener(null);
        viewSubmitAdviceFeedback = null;
    }
}
