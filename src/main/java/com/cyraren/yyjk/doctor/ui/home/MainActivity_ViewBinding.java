/*
 * ButterKnife binding for MainActivity. It finds the pager and the four bottom bar items under the
 * decor view or a given root and casts each to its field type. Item taps go through a debouncing
 * listener to target.onClick. The item views are also kept in separate fields so unbind can detach
 * their listeners after clearing the activity's fields, and unbind works only once.
 */
package com.cyraren.yyjk.doctor.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.chaychan.library.BottomBarItem;
import com.cyraren.yyjk.doctor.R;

/**
 * Binds the pager and the four bottom bar items of MainActivity; item clicks go to onClick.
 */
public class MainActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind; a second unbind throws on it.
     */
    private MainActivity target;

    /**
     * Same views as the tab fields, kept here so their listeners can still be removed once those
     * fields are nulled.
     */
    private View viewTabHome;
    private View viewTabCommunity;
    private View viewTabMessage;
    private View viewTabMy;

    @UiThread
    public MainActivity_ViewBinding(MainActivity target) {
        // Defaults the root to the window's decor view, which needs setContentView to have run.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MainActivity_ViewBinding(final MainActivity target, View source) {
        this.target = target;

        View view;
        // The pager is only bound, with no listener.
        target.vpMain = Utils.findRequiredViewAsType(source, R.id.vp_main, "field 'vpMain'", ViewPager.class);
        // Each item is found untyped first so the listener can be attached, then cast to
        // BottomBarItem for the field; a missing id or wrong type throws with the quoted
        // description.
        view = Utils.findRequiredView(source, R.id.tab_home, "field 'tabHome' and method 'onClick'");
        target.tabHome = Utils.castView(view, R.id.tab_home, "field 'tabHome'", BottomBarItem.class);
        viewTabHome = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tab_community, "field 'tabCommunity' and method 'onClick'");
        target.tabCommunity = Utils.castView(view, R.id.tab_community, "field 'tabCommunity'", BottomBarItem.class);
        viewTabCommunity = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tab_message, "field 'tabMessage' and method 'onClick'");
        target.tabMessage = Utils.castView(view, R.id.tab_message, "field 'tabMessage'", BottomBarItem.class);
        viewTabMessage = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tab_my, "field 'tabMy' and method 'onClick'");
        target.tabMy = Utils.castView(view, R.id.tab_my, "field 'tabMy'", BottomBarItem.class);
        viewTabMy = view;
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
        MainActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.vpMain = null;
        target.tabHome = null;
        target.tabCommunity = null;
        target.tabMessage = null;
        target.tabMy = null;

        // Clearing the listeners stops taps on views that outlive the binding from reaching the
        // activity.
        viewTabHome.setOnClickListener(null);
        viewTabHome = null;
        viewTabCommunity.setOnClickListener(null);
        viewTabCommunity = null;
        viewTabMessage.setOnClickListener(null);
        viewTabMessage = null;
        viewTabMy.setOnClickListener(null);
        viewTabMy = null;
    }
}
