/*
 * Screen with a title bar whose left icon closes it and a WebView whose page is picked from the
 * launching intent's "type" extra.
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
import com.cyraren.yyjk.doctor.base.net.AppConstants;

/**
 * Shows a web page chosen by the "type" extra (1: the articles page).
 */
public class WebShowActivity extends BaseActivity {

    @BindView(R.id.title)
    SuperTextView title;
    @BindView(R.id.web_show)
    WebView webShow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_show);
        ButterKnife.bind(this);
        // Binding must come first, because initTitle and init both use the bound title and
        // webShow.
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
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        webShow.setWebViewClient(new WebViewClient());
        // A missing extra reads as 0. Any value other than 1 loads nothing, which leaves the view
        // blank.
        switch (getIntent().getIntExtra("type", 0)) {
            case 1:
                webShow.loadUrl(AppConstants.ARTICLES);
                break;
        }
    }
}
