/*
 * Connects MyFragment's ten view fields to the fragment's inflated layout and sends taps on the
 * evaluate, QR code, advice and about rows to its onClick; unbind undoes all of it. Only a
 * constructor taking an explicit source view exists, and MyFragment passes its inflated root
 * through ButterKnife.bind(this, inflate). Each of the four clickable views is stored so unbind
 * can remove its listener.
 */
package com.cyraren.yyjk.doctor.ui.person;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.cyraren.yyjk.doctor.R;

public class MyFragment_ViewBinding implements Unbinder {
    private MyFragment target;

    private View myEvaluateView;
    private View myQRcodeView;
    private View myAdviceView;
    private View myAboutView;

    @UiThread
    public MyFragment_ViewBinding(final MyFragment target, View source) {
        this.target = target;

        View view;
        // Each lookup searches below source and fails with the quoted field description when the
        // id is absent from the layout or the view is of another type.
        target.imgHeader = Utils.findRequiredViewAsType(source, R.id.img_header, "field 'imgHeader'", ImageView.class);
        target.superDocHeader = Utils.findRequiredViewAsType(source, R.id.super_doc_header, "field 'superDocHeader'", SuperTextView.class);
        target.state = Utils.findRequiredViewAsType(source, R.id.state, "field 'state'", ImageView.class);
        target.superCountHeader = Utils.findRequiredViewAsType(source, R.id.super_count_header, "field 'superCountHeader'", SuperTextView.class);
        // Clickable rows use a plain lookup followed by a cast, since the same view also receives
        // the listener; the description then names both the field and onClick.
        view = Utils.findRequiredView(source, R.id.my_evaluate, "field 'myEvaluate' and method 'onClick'");
        target.myEvaluate = Utils.castView(view, R.id.my_evaluate, "field 'myEvaluate'", SuperTextView.class);
        myEvaluateView = view;
        // All four listeners call the same onClick, which switches on the view id to choose the
        // screen. The debouncing wrapper drops a repeat tap until the previous one is cleared on
        // the main thread.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.my_QRcode, "field 'myQRcode' and method 'onClick'");
        target.myQRcode = Utils.castView(view, R.id.my_QRcode, "field 'myQRcode'", SuperTextView.class);
        myQRcodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.supertext = Utils.findRequiredViewAsType(source, R.id.supertext, "field 'supertext'", SuperTextView.class);
        target.recycle = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'recycle'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.my_advice, "field 'myAdvice' and method 'onClick'");
        target.myAdvice = Utils.castView(view, R.id.my_advice, "field 'myAdvice'", SuperTextView.class);
        myAdviceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.my_about, "field 'myAbout' and method 'onClick'");
        target.myAbout = Utils.castView(view, R.id.my_about, "field 'myAbout'", SuperTextView.class);
        myAboutView = view;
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
        MyFragment target = this.target;
        // unbind may run only once per binding; a second call throws because target is already
        // null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgHeader = null;
        target.superDocHeader = null;
        target.state = null;
        target.superCountHeader = null;
        target.myEvaluate = null;
        target.myQRcode = null;
        target.supertext = null;
        target.recycle = null;
        target.myAdvice = null;
        target.myAbout = null;

        // Listeners are removed before the stored views are dropped, so the views no longer hold
        // the fragment through the click callback.
        myEvaluateView.setOnClickListener(null);
        myEvaluateView = null;
        myQRcodeView.setOnClickListener(null);
        myQRcodeView = null;
        myAdviceView.setOnClickListener(null);
        myAdviceView = null;
        myAboutView.setOnClickListener(null);
        myAboutView = null;
    }
}
