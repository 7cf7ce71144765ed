/*
 * The title's back icon closes the screen. Sign-out clears the "isLogin" flag and every stored
 * doctor row, then starts the sign-in screen in a new task and finishes itself.
 */
package com.cyraren.yyjk.doctor.ui.person;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.allen.library.SuperTextView;
import com.cyraren.yyjk.doctor.R;
import com.cyraren.yyjk.doctor.base.BaseActivity;
import com.cyraren.yyjk.doctor.db.GreenDaoManager;
import com.cyraren.yyjk.doctor.ui.sign.SignInActivity;
import com.vondear.rxtools.RxSPTool;

/**
 * Settings: sign out.
 */
public class SettingsActivity extends BaseActivity {

    @BindView(R.id.title)
    SuperTextView title;
    @BindView(R.id.logout_settings)
    Button logoutSettings;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        ButterKnife.bind(this);
        initTitle();
    }

    public void initTitle() {
        title.setLeftImageViewClickListener(new SuperTextView.OnLeftImageViewClickListener() {
            @Override
            public void onClickListener(ImageView imageView) {
                finish();
            }
        });
    }

    @OnClick(R.id.logout_settings)
    public void onClick(View view) {
        // The flag and the stored doctor record are both cleared, so no signed-in state remains
        // for the next start.
        RxSPTool.putBoolean(this, "isLogin", false);
        GreenDaoManager.getInstance().getmDaoSession().getDoctorEntityDao().deleteAll();
        // Sign-in becomes the only screen left
        Intent intent = new Intent(this, SignInActivity.class);
        // CLEAR_TASK takes effect only together with NEW_TASK, which is why both flags are set.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }
}
