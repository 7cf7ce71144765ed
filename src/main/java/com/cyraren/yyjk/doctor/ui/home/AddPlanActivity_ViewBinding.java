/*
 * ButterKnife binding for AddPlanActivity. The one-argument constructor uses the window's decor
 * view as the lookup root. Each field is filled by an id lookup and a typed cast, and unbind
 * clears the fields again.
 */
package com.cyraren.yyjk.doctor.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.cyraren.yyjk.doctor.R;

/**
 * Binds the title, slot text, kind choice and place field of AddPlanActivity.
 */
public class AddPlanActivity_ViewBinding implements Unbinder {
    private AddPlanActivity target;

    @UiThread
    public AddPlanActivity_ViewBinding(AddPlanActivity target) {
        // The content view must already be set, since the lookups run against the decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddPlanActivity_ViewBinding(AddPlanActivity target, View source) {
        this.target = target;

        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", SuperTextView.class);
        target.dateAddPlan = Utils.findRequiredViewAsType(source, R.id.date_add_plan, "field 'dateAddPlan'", TextView.class);
        target.typeAddPlan = Utils.findRequiredViewAsType(source, R.id.type_add_plan, "field 'typeAddPlan'", RadioGroup.class);
        target.placeAddPlan = Utils.findRequiredViewAsType(source, R.id.place_add_plan, "field 'placeAddPlan'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AddPlanActivity target = this.target;
        // A second unbind finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping the references lets the views be collected while the activity object is still
        // reachable.
        target.title = null;
        target.dateAddPlan = null;
        target.typeAddPlan = null;
        target.placeAddPlan = null;
    }
}
