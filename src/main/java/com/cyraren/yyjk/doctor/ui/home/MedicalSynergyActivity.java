/*
 * Screen whose title bar's left image closes the activity. Views are bound in onCreate before
 * initTitle attaches the listeners, because title stays null until bind runs.
 */
package com.cyraren.yyjk.doctor.ui.home;

import android.os.Bundle;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.allen.library.SuperTextView;
import com.cyraren.yyjk.doctor.R;
import com.cyraren.yyjk.doctor.base.BaseActivity;

public class MedicalSynergyActivity extends BaseActivity {

    @BindView(R.id.title)
    SuperTextView title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_medical_synergy);
        ButterKnife.bind(this);
        initTitle();
    }

    public void initTitle(){
        title.setLeftImageViewClickListener(new SuperTextView.OnLeftImageViewClickListener() {
            @Override
            public void onClickListener(ImageView leftImageView) {
                finish();
            }
        }).setRightTvClickListener(new SuperTextView.OnRightTvClickListener() {
            // Clicks on the right text are accepted and do nothing.
            @Override
            public void onClickListener() {

            }
        });
    }
}
