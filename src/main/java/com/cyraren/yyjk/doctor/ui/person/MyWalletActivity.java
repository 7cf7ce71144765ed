/*
 * Shows the wallet screen. It binds the title bar and the balance, recharge and withdraw views,
 * and lets the title's left icon close the screen. Taps on the three text views go to one handler:
 * recharge and withdraw only show an info toast, and a balance tap does nothing.
 */
package com.cyraren.yyjk.doctor.ui.person;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.allen.library.SuperTextView;
import com.cyraren.yyjk.doctor.R;
import com.vondear.rxtools.view.RxToast;

public class MyWalletActivity extends AppCompatActivity {


    @BindView(R.id.title)
    SuperTextView title;
    @BindView(R.id.balance)
    TextView balance;
    @BindView(R.id.recharge)
    TextView recharge;
    @BindView(R.id.withdraw_deposit)
    TextView withdrawDeposit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_wallet);
        // Binding must come before initTitle, because it fills the title field that initTitle
        // reads.
        ButterKnife.bind(this);
        initTitle();
    }

    public void initTitle() {
        this.title.setLeftImageViewClickListener(new SuperTextView.OnLeftImageViewClickListener() {
            @Override
            public void onClickListener(ImageView imageView) {
                finish();
            }
        });
    }


    /**
     * The binding class wires these three ids to this method and passes the tapped view, so the
     * switch tells them apart by id.
     */
    @OnClick({R.id.balance, R.id.recharge, R.id.withdraw_deposit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.balance:


                break;
            case R.id.recharge:
                RxToast.info("功能测试中");
                break;
            case R.id.withdraw_deposit:
                RxToast.info("功能测试中");
                break;
        }
    }
}
