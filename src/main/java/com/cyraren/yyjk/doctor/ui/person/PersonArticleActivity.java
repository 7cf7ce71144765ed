/*
 * Shows the article screen, whose only behavior is closing when the left icon of the sp_article
 * title bar is tapped.
 */
package com.cyraren.yyjk.doctor.ui.person;

import android.os.Bundle;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.allen.library.SuperTextView;
import com.cyraren.yyjk.doctor.R;
import com.cyraren.yyjk.doctor.base.BaseActivity;

public class PersonArticleActivity extends BaseActivity {


    @BindView(R.id.sp_article)
    SuperTextView spArticle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_article);
        ButterKnife.bind(this);


        // This needs spArticle, which the bind call above has already filled.
        spArticle.setLeftImageViewClickListener(new SuperTextView.OnLeftImageViewClickListener() {
            @Override
            public void onClickListener(ImageView imageView) {
                finish();
            }
        });
    }



}
