/*
 * Shows a fixed layout with a toolbar and closes on a toolbar tap; ButterKnife.bind follows
 * setContentView so the toolbar id can be found.
 */
package com.cyraren.yyjk.doctor.ui.person;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyraren.yyjk.doctor.R;
import com.cyraren.yyjk.doctor.base.BaseActivity;

/**
 * Shows the service protocol; a tap on the toolbar goes back.
 */
public class ServerProtocolActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_server_protocol);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.toolbar)
    public void onClick(View view) {
        // Only the toolbar is bound to this handler, so the switch has one case.
        switch (view.getId()) {
            case R.id.toolbar:
                finish();
                break;
        }
    }
}
