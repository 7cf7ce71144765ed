/*
 * Fills PersonArticleActivity's spArticle field with the required SuperTextView found by id,
 * searching the window's decor view when no source is given. unbind clears that field and throws
 * if it is called a second time.
 */
package com.cyraren.yyjk.doctor.ui.person;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.cyraren.yyjk.doctor.R;

public class PersonArticleActivity_ViewBinding implements Unbinder {
    private PersonArticleActivity target;


    @UiThread
    public PersonArticleActivity_ViewBinding(PersonArticleActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PersonArticleActivity_ViewBinding(PersonArticleActivity target, View source) {
        this.target = target;
        target.spArticle = Utils.findRequiredViewAsType(source, R.id.sp_article, "field 'spArticle'", SuperTextView.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        PersonArticleActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the field means any later unbind fails the check above.
        this.target = null;
        target.spArticle = null;
    }
}
