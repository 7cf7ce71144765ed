/*
 * Shows the app's label and version, both read from the package manager, under a title bar whose
 * left icon closes the screen. Tapping the protocol entry opens ServerProtocolActivity.
 */
package com.cyraren.yyjk.doctor.ui.person;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.allen.library.SuperTextView;
import com.cyraren.yyjk.doctor.R;
import com.cyraren.yyjk.doctor.base.BaseActivity;

/**
 * About: the app's name and version, and the service protocol.
 */
public class AboutActivity extends BaseActivity {

    @BindView(R.id.title)
    SuperTextView title;
    @BindView(R.id.name_about)
    TextView nameAbout;
    @BindView(R.id.version_about)
    TextView versionAbout;
    @BindView(R.id.protocol_about)
    SuperTextView protocolAbout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        // Binding comes before initTitle and init because both write to bound views.
        ButterKnife.bind(this);
        initTitle();
        init();
    }

    public void initTitle() {
        title.setLeftImageViewClickListener(new SuperTextView.OnLeftImageViewClickListener() {
            @Override
            public void onClickListener(ImageView imageView) {
                finish();
            }
        });
    }

    private void init() {
        PackageManager packageManager = getPackageManager();
        try {
            // The lookup is for this app's own package. On NameNotFoundException the stack trace
            // is printed and both text views keep whatever text the layout gave them.
            PackageInfo packageInfo = packageManager.getPackageInfo(getPackageName(), 0);
            nameAbout.setText(packageInfo.applicationInfo.loadLabel(packageManager));
            // Shows the word 版本 ("version") followed by versionName. A null versionName would
            // print as "null".
            versionAbout.setText("版本 " + packageInfo.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.protocol_about)
    public void onClick(View view) {
        // Navigation is handed to BaseActivity's openActivity helper.
        openActivity(ServerProtocolActivity.class);
    }
}
