/*
 * Shows the doctor's card with a QR code image. init reads the first locally stored doctor record
 * to show the photo, name and zhich text. It also wires the title bar's left icon to close the
 * screen and its right icon to a share confirmation. initCode then asks the server for the code
 * image path, using that record's ids, and loads the result into shareCode. A loading dialog shown
 * in init stays up until that request finishes or fails.
 */
package com.cyraren.yyjk.doctor.ui.person;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.allen.library.SuperTextView;
import com.bumptech.glide.Glide;
import com.cyraren.yyjk.doctor.R;
import com.cyraren.yyjk.doctor.base.BaseActivity;
import com.cyraren.yyjk.doctor.base.net.AppConstants;
import com.cyraren.yyjk.doctor.db.GreenDaoManager;
import com.cyraren.yyjk.doctor.ui.home.bean.DoctorEntity;
import com.vondear.rxtools.view.RxToast;
import com.vondear.rxtools.view.dialog.RxDialogLoading;
import com.vondear.rxtools.view.dialog.RxDialogSureCancel;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class PersonCodeActivity extends BaseActivity {

    @BindView(R.id.title_code)
    SuperTextView titleCode;
    @BindView(R.id.share_code)
    ImageView shareCode;
    @BindView(R.id.img_code)
    ImageView imgCode;
    @BindView(R.id.sp_code)
    SuperTextView spCode;
    @BindView(R.id.tips_code)
    TextView tipsCode;

    @BindDrawable(R.drawable.man)
    Drawable man;
    @BindDrawable(R.drawable.woman)
    Drawable woman;

    private RxDialogLoading loading;
    private DoctorEntity bean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_code);
        ButterKnife.bind(this);
        init();
        // initCode runs after init because its callbacks cancel the loading dialog that init
        // creates.
        initCode();
    }

    private void init() {
        loading = new RxDialogLoading(this);
        loading.setLoadingText("正在生成二维码");
        loading.show();
        // Requires at least one stored DoctorEntity, since get(0) throws on an empty table.
        bean = GreenDaoManager
                .getInstance()
                .getmDaoSession()
                .getDoctorEntityDao()
                .queryBuilder()
                .list()
                .get(0);
        // The photo path is appended to IMG_IP, while the code image uses YJ_IP; ova shows if
        // loading fails.
        Glide.with(this).load(AppConstants.IMG_IP + bean.getImage()).error(R.drawable.ova).into(imgCode);
        spCode.setLeftBottomString(bean.getZhich())
                .setLeftString(bean.getName());
        titleCode.setLeftImageViewClickListener(new SuperTextView.OnLeftImageViewClickListener() {
            @Override
            public void onClickListener(ImageView imageView) {
                finish();
            }
        }).setRightImageViewClickListener(new SuperTextView.OnRightImageViewClickListener() {
            @Override
            public void onClickListener(ImageView imageView) {
                share();
            }
        });
    }

    /**
     * Asks for confirmation. Confirm shows an info toast and closes the dialog, cancel only closes
     * it, and nothing is sent in either case.
     */
    private void share() {
        final RxDialogSureCancel sureCancel = new RxDialogSureCancel(this);
        sureCancel.setContent("点击确认将自己的名片分享给朋友");
        sureCancel.setTitle("微信分享");
        sureCancel.getTitleView().setTextSize(20);
        sureCancel.getContentView().setTextSize(16);
        sureCancel.setSureListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // TODO: 分享
                RxToast.info("功能测试中。。。");
                sureCancel.dismiss();
            }
        });
        sureCancel.setCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sureCancel.dismiss();
            }
        });

        sureCancel.show();
    }

    private void initCode() {
        // Sends the ids of the first stored DoctorEntity, looked up again here instead of taken
        // from bean.
        OkHttpUtils
                .get()
                .url(AppConstants.URL_CODE)
                .addParams("ids", GreenDaoManager
                        .getInstance()
                        .getmDaoSession()
                        .getDoctorEntityDao()
                        .queryBuilder()
                        .list()
                        .get(0)
                        .getIds())
                .build()
        .execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // On a network failure the bundled erweima image is shown instead.
                loading.cancel();
                shareCode.setImageResource(R.drawable.erweima);
            }

            @Override
            public void onResponse(String response, int id) {
                // The loader is cancelled before parsing, so it closes even when the reply is not
                // valid JSON.
                loading.cancel();
                try {
                    JSONObject json = new JSONObject(response);
                    // Only code 200 loads an image: data is a path appended to YJ_IP, with erweima
                    // as the fallback if loading fails. Any other code leaves shareCode as the
                    // layout set it.
                    if(json.getInt("code")==200){
                        Glide.with(PersonCodeActivity.this).load(AppConstants.YJ_IP+json.getString("data")).error(R.drawable.erweima).into(shareCode);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
