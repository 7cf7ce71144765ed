/*
 * Shows a three-page image carousel the first time the app starts, full screen and with no title
 * bar. Tapping the last page opens sign-in, closes this screen and stores the "first" flag as
 * true. LauncherActivity checks that flag to decide whether to send the user here again. Each
 * page's "path" is a drawable resource id, and Glide loads it.
 */
package com.cyraren.yyjk.doctor.ui.launcher;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.cyraren.yyjk.doctor.R;
import com.cyraren.yyjk.doctor.ui.sign.SignInActivity;
import com.vondear.rxtools.RxSPTool;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class FirstLauncherActivity extends AppCompatActivity {

    @BindView(R.id.banner)
    Banner banner;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because Android rejects window features requested after
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_first_launcher);
        // Binding has to follow setContentView so that the banner view exists when ButterKnife
        // looks it up.
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        List<Integer> images = new ArrayList<>();
        images.add(R.drawable.fl_1);
        images.add(R.drawable.fl_2);
        images.add(R.drawable.fl_3);
        banner.setBannerStyle(1)
                .setDelayTime(3000)
                .isAutoPlay(false)
                .setImages(images)
                .setImageLoader(new ImageLoader() {
                    @Override
                    public void displayImage(Context context, Object path, ImageView imageView) {
                        // Here path is one of the Integer resource ids from images, which Glide
                        // loads as a drawable resource.
                        Glide.with(context).load(path).into(imageView);
                    }
                })
                .setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(int position) {
                        switch (position) {
                            // Position 2 is the third and last image; taps on positions 0 and 1 do
                            // nothing.
                            case 2:
                                startActivity(new Intent(FirstLauncherActivity.this, SignInActivity.class));
                                finish();
                                // finish() only schedules the teardown, so this write still runs
                                // within the same callback.
                                RxSPTool.putBoolean(FirstLauncherActivity.this,"first",true);
                                break;
                        }
                    }
                })
                .start();
    }
}
