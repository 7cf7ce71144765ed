/*
 * Shows a web page in-app. onCreate binds the title bar and WebView, makes the left image finish
 * the screen, and loads the url extra.
 */
package com.cyraren.yyjk.doctor.ui.home;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.allen.library.SuperTextView;
import com.cyraren.yyjk.doctor.R;
import com.cyraren.yyjk.doctor.base.BaseActivity;

/**
 * Shows the page of a tapped banner ("url" extra).
 */
public class BannerDetailsActivity extends BaseActivity {

    @BindView(R.id.title)
    SuperTextView title;
    @BindView(R.id.web_banner_details)
    WebView webBannerDetails;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_banner_details);
        ButterKnife.bind(this);
        initTitle();
        init();
    }

    /**
     * Back navigation from the title bar simply finishes this screen.
     */
    public void initTitle() {
        title.setLeftImageViewClickListener(new SuperTextView.OnLeftImageViewClickListener() {
            @Override
            public void onClickListener(ImageView imageView) {
                finish();
            }
        });
    }

    private void init() {
        // Links open inside the page instead of an outside browser
        webBannerDetails.setWebViewClient(new WebViewClient());
        // Loads whatever address the caller put in the url extra, with the WebView's default
        // settings otherwise.
        webBannerDetails.loadUrl(getIntent().getStringExtra("url"));
    }
}
