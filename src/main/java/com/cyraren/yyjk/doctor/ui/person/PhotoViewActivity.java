/*
 * Full-screen pager over image paths passed in the intent as "urls", opening at "currentPosition"
 * (default 0). Each page is a new ImageView whose picture Glide loads from AppConstants.YJ_IP plus
 * the path, and destroyItem removes it again. A page-change listener and an initial call keep the
 * "n/total" indicator in step with the visible page.
 */
package com.cyraren.yyjk.doctor.ui.person;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.cyraren.yyjk.doctor.R;
import com.cyraren.yyjk.doctor.base.BaseActivity;
import com.cyraren.yyjk.doctor.base.net.AppConstants;

import java.util.ArrayList;

/**
 * Shows an album's photos full screen, one per page, starting at the tapped one.
 */
public class PhotoViewActivity extends BaseActivity {

    @BindView(R.id.vp_photo_view)
    ViewPager vpPhotoView;
    @BindView(R.id.indicator_photo_view)
    TextView indicatorPhotoView;
    // Raw imageurl paths; AppConstants.YJ_IP goes in front when loading
    private ArrayList<String> urls;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_photo_view);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        // The intent must carry "urls"; getCount and showIndicator both read its size.
        urls = getIntent().getStringArrayListExtra("urls");
        int currentPosition = getIntent().getIntExtra("currentPosition", 0);
        vpPhotoView.setAdapter(new PhotoAdapter());
        vpPhotoView.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndicator(position);
            }
        });
        // false skips the scroll animation. Setting the page the pager is already on (position 0)
        // fires no onPageSelected, so the indicator is set explicitly on the next line.
        vpPhotoView.setCurrentItem(currentPosition, false);
        showIndicator(currentPosition);
    }

    private void showIndicator(int position) {
        // One-based: position 2 of 5 photos shows "3/5".
        indicatorPhotoView.setText((position + 1) + "/" + urls.size());
    }

    class PhotoAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return urls.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // The page object returned by instantiateItem is the ImageView itself, so an identity
            // check is enough.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = new ImageView(PhotoViewActivity.this);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // Loading happens per page, so a page the pager drops is rebuilt and loaded again when
            // it returns.
            Glide.with(PhotoViewActivity.this).load(AppConstants.YJ_IP + urls.get(position)).into(imageView);
            container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The page object is the view that instantiateItem added, so removing it undoes that
            // page.
            container.removeView((View) object);
        }
    }
}
