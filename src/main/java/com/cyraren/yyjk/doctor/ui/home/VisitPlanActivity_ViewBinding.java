/*
 * Fills VisitPlanActivity's seven view fields from a view tree and reads seven colours into its
 * int fields; unbind later nulls only the view fields. The one-argument constructor searches the
 * activity window's decor view. Each required lookup throws if its id is missing or the view has
 * another type, and the message names the field.
 */
package com.cyraren.yyjk.doctor.ui.home;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.cyraren.yyjk.doctor.R;

/**
 * Binds VisitPlanActivity's views and resolves the grid's colours. It has no click bindings.
 */
public class VisitPlanActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; null marks the binding as already cleared.
     */
    private VisitPlanActivity target;

    @UiThread
    public VisitPlanActivity_ViewBinding(VisitPlanActivity target) {
        // The activity's content view must already be set, or the required lookups in the decor
        // view fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VisitPlanActivity_ViewBinding(VisitPlanActivity target, View source) {
        this.target = target;

        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", SuperTextView.class);
        target.visitRoot = Utils.findRequiredViewAsType(source, R.id.visit_root, "field 'visitRoot'", LinearLayout.class);
        target.titleVisit = Utils.findRequiredViewAsType(source, R.id.title_visit, "field 'titleVisit'", TextView.class);
        target.calendarVisit = Utils.findRequiredViewAsType(source, R.id.calendar_visit, "field 'calendarVisit'", RecyclerView.class);
        target.contentVisit = Utils.findRequiredViewAsType(source, R.id.content_visit, "field 'contentVisit'", RecyclerView.class);
        target.sizeVisit = Utils.findRequiredViewAsType(source, R.id.size_visit, "field 'sizeVisit'", TextView.class);
        target.addVisit = Utils.findRequiredViewAsType(source, R.id.add_visit, "field 'addVisit'", RecyclerView.class);

        // The colours are plain ints fixed at bind time, so unbind() leaves them set.
        Context context = source.getContext();
        // Each colour is resolved through the source view's context, so it follows that context's
        // resources.
        target.gray = ContextCompat.getColor(context, R.color.gray1);
        target.white = ContextCompat.getColor(context, R.color.white);
        target.blue = ContextCompat.getColor(context, R.color.blue);
        target.green = ContextCompat.getColor(context, R.color.green);
        target.red = ContextCompat.getColor(context, R.color.red);
        target.lightBlack = ContextCompat.getColor(context, R.color.light_black);
        target.deepGray = ContextCompat.getColor(context, R.color.deep_gray);
    }

    @Override
    @CallSuper
    public void unbind() {
        VisitPlanActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the field writes means a second unbind fails at the check above
        // and never touches the activity again.
        this.target = null;

        target.title = null;
        target.visitRoot = null;
        target.titleVisit = null;
        target.calendarVisit = null;
        target.contentVisit = null;
        target.sizeVisit = null;
        target.addVisit = null;
    }
}
