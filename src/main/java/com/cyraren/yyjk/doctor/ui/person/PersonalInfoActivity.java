/*
 * Shows the doctor profile stored in the local database. onCreate binds the views, and then
 * initData fills the name, sex, title, department and hospital rows from the first stored doctor
 * row. It also loads the avatar, cropped to a circle, into the head row's right icon. Clicks on
 * the bound rows go to onClick, which opens the skills or introduction screen, shows a toast, or
 * opens the dialer.
 */
package com.cyraren.yyjk.doctor.ui.person;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.allen.library.SuperTextView;
import com.bumptech.glide.Glide;
import com.cyraren.yyjk.doctor.R;
import com.cyraren.yyjk.doctor.base.BaseActivity;
import com.cyraren.yyjk.doctor.base.net.AppConstants;
import com.cyraren.yyjk.doctor.db.GreenDaoManager;
import com.cyraren.yyjk.doctor.ui.home.bean.DoctorEntity;
import com.cyraren.yyjk.doctor.utils.GlideCircleTransform;
import com.vondear.rxtools.view.RxToast;

public class PersonalInfoActivity extends BaseActivity {

    @BindView(R.id.title)
    SuperTextView title;
    @BindView(R.id.doc_head_img)
    SuperTextView docHeadImg;
    @BindView(R.id.doc_name)
    SuperTextView docName;
    @BindView(R.id.doc_sex)
    SuperTextView docSex;
    @BindView(R.id.doc_address)
    SuperTextView docAddress;
    @BindView(R.id.doc_hos)
    SuperTextView docHos;
    @BindView(R.id.doc_dept)
    SuperTextView docDept;
    @BindView(R.id.doc_zhich)
    SuperTextView docZhich;
    @BindView(R.id.doc_shanc)
    SuperTextView docShanc;
    @BindView(R.id.doc_jianj)
    SuperTextView docJianj;
    @BindView(R.id.doc_renzheng)
    SuperTextView docRenzheng;
    @BindView(R.id.number)
    TextView number;
    DoctorEntity doctorEntity;

    private Bitmap mBitmap = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_info);
        // Binding has to come before initData, because initData reads the bound fields.
        ButterKnife.bind(this);
        initData();
    }


    @OnClick({R.id.doc_head_img, R.id.doc_shanc, R.id.doc_jianj, R.id.doc_renzheng, R.id.number})
    public void onClick(View v) {

        // The head image, the certification row and any unexpected id only show a toast, and no
        // screen opens for them.
        switch (v.getId()) {
            case R.id.doc_head_img:
                RxToast.info("修改图像");
                break;
            case R.id.doc_shanc:
                openActivity(BeGoodatActivity.class);
                break;
            case R.id.doc_jianj:
                openActivity(IntroductionActivity.class);
                break;
            case R.id.doc_renzheng:
                RxToast.info("此功能暂时未开放");
                break;
            case R.id.number:
                // ACTION_DIAL only opens the dialer with the number filled in, so the user still
                // places the call and no call permission is used.
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:118114"));
                startActivity(intent);
                break;
            default:
                RxToast.info("你现在好像点错位置了");
                break;
        }

    }


    private void initData() {
        // Tapping the title bar's left icon closes this screen.
        title.setLeftImageViewClickListener(new SuperTextView.OnLeftImageViewClickListener() {
            @Override
            public void onClickListener(ImageView view) {
                finish();
            }
        });

        // Takes the first stored doctor row. With an empty table, get(0) throws, so a doctor row
        // must be saved before this screen opens.
        doctorEntity = GreenDaoManager.getInstance().getmDaoSession().getDoctorEntityDao().loadAll().get(0);
        docName.setRightString(doctorEntity.getName());
        docSex.setRightString(doctorEntity.getSex());
        docZhich.setRightString(doctorEntity.getZhich());
        docDept.setRightString(doctorEntity.getHosdeptname());
        docHos.setRightString(doctorEntity.getHospitalname());
        // The stored image path is appended to the image host prefix, and the default avatar shows
        // while loading or on failure. The loaded image is cropped to a circle before it is set on
        // the head row's icon.
        Glide.with(this)
                .load(AppConstants.IMG_IP + doctorEntity.getImage())
                .placeholder(R.drawable.home_touxiang)
                .error(R.drawable.home_touxiang)
                .transform(new GlideCircleTransform(this))
                .into(docHeadImg.getRightIconIV());

    }

}
