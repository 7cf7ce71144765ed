/*
 * Connects MyWalletActivity to its views. The constructor finds each required view by id in the
 * source view and casts it into the activity's field. For the balance, recharge and withdraw views
 * it also installs a debouncing click listener that forwards to the activity's onClick. The three
 * clickable views are kept so that unbind can detach their listeners after clearing the activity's
 * fields, and unbind may succeed only once per binding.
 */
package com.cyraren.yyjk.doctor.ui.person;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.cyraren.yyjk.doctor.R;

public class MyWalletActivity_ViewBinding implements Unbinder {
    private MyWalletActivity target;

    private View balanceView;
    private View withdrawDepositView;
    private View rechargeView;

    @UiThread
    public MyWalletActivity_ViewBinding(MyWalletActivity target) {
        // With no source given, lookups run against the window's decor view, so the activity's
        // content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyWalletActivity_ViewBinding(final MyWalletActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails instead of returning null when the id is absent, and the
        // description string names the field and method in that error.
        view = Utils.findRequiredView(source, R.id.balance, "field 'balance' and method 'onClick'");
        target.balance = Utils.castView(view, R.id.balance, "field 'balance'", TextView.class);
        balanceView = view;
        // Each listener captures target, so every tap on these views reaches
        // MyWalletActivity.onClick with the tapped view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.recharge, "field 'recharge' and method 'onClick'");
        target.recharge = Utils.castView(view, R.id.recharge, "field 'recharge'", TextView.class);
        rechargeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.withdraw_deposit, "field 'withdrawDeposit' and method 'onClick'");
        target.withdrawDeposit = Utils.castView(view, R.id.withdraw_deposit, "field 'withdrawDeposit'", TextView.class);
        withdrawDepositView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", SuperTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyWalletActivity target = this.target;
        // A second unbind throws here, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.balance = null;
        target.recharge = null;
        target.withdrawDeposit = null;
        target.title = null;

        // The listeners are removed from the kept views so that those views no longer hold the
        // activity through the captured target.
        balanceView.setOnClickListener(null);
        balanceView = null;
        withdrawDepositView.setOnClickListener(null);
        withdrawDepositView = null;
        rechargeView.setOnClickListener(null);
        rechargeView = null;
    }
}
