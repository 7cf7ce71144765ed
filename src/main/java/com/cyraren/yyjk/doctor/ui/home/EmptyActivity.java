/*
 * Shows a titled placeholder screen whose title text comes from the intent's "name" extra. On
 * creation it shows a loading dialog, and 1500 ms later it dismisses the dialog and reveals the
 * linearClear panel. The back arrow in the title bar closes the screen.
 */
package com.cyraren.yyjk.doctor.ui.home;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.allen.library.SuperTextView;
import com.cyraren.yyjk.doctor.R;
import com.vondear.rxtools.RxTool;
import com.vondear.rxtools.interfaces.OnDelayListener;
import com.vondear.rxtools.view.dialog.RxDialogLoading;

public class EmptyActivity extends AppCompatActivity {


    @BindView(R.id.title)
    SuperTextView title;
    @BindView(R.id.linear_clear)
    LinearLayout linearClear;
    RxDialogLoading rxDialogLoading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_empty);
        // Binding must come before initTitle, which uses title and linearClear.
        ButterKnife.bind(this);
        // Created before initTitle because initTitle shows it at once.
        rxDialogLoading = new RxDialogLoading(EmptyActivity.this);
        initTitle();
    }


    public void initTitle() {
        rxDialogLoading.show();
        // With no "name" extra, getStringExtra yields null and the title shows no center text.
        title.setCenterString(getIntent().getStringExtra("name"));
        title.setLeftImageViewClickListener(new SuperTextView.OnLeftImageViewClickListener() {
            @Override
            public void onClickListener(ImageView v) {
                finish();
            }
        });
        // The dialog stays up for a fixed 1500 ms; no data is loaded during that time.
        RxTool.delayToDo(1500, new OnDelayListener() {
            @Override
            public void doSomething() {
                rxDialogLoading.cancel();
                linearClear.setVisibility(View.VISIBLE);
            }
        });
    }
}
