/*
 * Shows one follow-up record that arrives as a Serializable SuifangBean under the "sf" extra of
 * the launching Intent. It shows the bracketed record time and the problem text. When state is 1
 * it also shows the reply and its own timestamp, and otherwise it hides both reply views. onCreate
 * must bind the views before getData writes into them.
 */
package com.cyraren.yyjk.doctor.ui.home;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.allen.library.SuperTextView;
import com.cyraren.yyjk.doctor.R;
import com.cyraren.yyjk.doctor.base.BaseActivity;
import com.cyraren.yyjk.doctor.ui.home.bean.SuifangBean;

public class SuifangDetialActivity extends BaseActivity {

    @BindView(R.id.title)
    SuperTextView title;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.content)
    TextView content;
    @BindView(R.id.answer)
    TextView answer;
    @BindView(R.id.huifu)
    TextView huifu;
    SuifangBean sf;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_suifang_detial);
        ButterKnife.bind(this);
        initTitle();
        getData();
    }

    public void initTitle(){
        title.setLeftImageViewClickListener(new SuperTextView.OnLeftImageViewClickListener() {
            @Override
            public void onClickListener(ImageView imageView) {

                finish();

            }
        });
    }

    public void getData(){

         // Expects the Intent to carry extras containing "sf". getData reads nothing else.
         sf = (SuifangBean) getIntent().getExtras().getSerializable("sf");
         time.setText("【"+sf.getEts()+"】");
         content.setText(sf.getProblem());
        // Only state 1 makes the reply views visible. Any other value hides both, so no earlier
        // reply text is left showing.
        if (sf.getState() == 1) {
            answer.setVisibility(View.VISIBLE);
            huifu.setVisibility(View.VISIBLE);
            huifu.setText("随访回复 【"+sf.getTs()+"】");
            answer.setText(sf.getAnswer());
        } else {
            huifu.setVisibility(View.GONE);
            answer.setVisibility(View.GONE);
        }

    }

}
