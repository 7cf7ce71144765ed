/*
 * Loads the stored doctor record, shows its speciality, and lets the title's right text open an
 * edit dialog prefilled with it. Confirming a non-empty entry runs saveGoodat inside loginSession.
 * saveGoodat posts the text, and only a reply starting with "1" writes it to the local record and
 * the label and closes the dialog. The dialog, its edit box and the entered text live in fields
 * because the network callback reads them after the click handler has returned.
 */
package com.cyraren.yyjk.doctor.ui.person;

import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.allen.library.SuperTextView;
import com.cyraren.yyjk.doctor.R;
import com.cyraren.yyjk.doctor.base.BaseActivity;
import com.cyraren.yyjk.doctor.base.net.AppConstants;
import com.cyraren.yyjk.doctor.db.GreenDaoManager;
import com.cyraren.yyjk.doctor.ui.home.bean.DoctorEntity;
import com.cyraren.yyjk.doctor.utils.YYLog;
import com.vondear.rxtools.view.RxToast;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * Shows the doctor's speciality and lets the user edit it in a dialog and post it to the server,
 * as IntroductionActivity does for the introduction.
 */
public class BeGoodatActivity extends BaseActivity {

    @BindView(R.id.title)
    SuperTextView title;
    @BindView(R.id.show_goodat)
    TextView showGoodat;
    /**
     * The first DoctorEntity row; loaded in onCreate and updated in place after a successful save.
     */
    private DoctorEntity docBean;
    AlertDialog dialog;
    EditText editText;
    /**
     * Captured when the user confirms; saveGoodat both sends and stores this value, so it must be
     * set before saveGoodat runs.
     */
    String text;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_be_goodat);
        ButterKnife.bind(this);
        initTitle();
        // get(0) needs at least one stored doctor row; an empty table throws
        // IndexOutOfBoundsException here.
        docBean = GreenDaoManager.getInstance().getmDaoSession().getDoctorEntityDao().loadAll().get(0);
        showGoodat.setText(docBean.getGoodat());
    }

    public void initTitle() {
        title.setLeftImageViewClickListener(new SuperTextView.OnLeftImageViewClickListener() {
            @Override
            public void onClickListener(ImageView imageView) {
                finish();
            }
        }).setRightTvClickListener(new SuperTextView.OnRightTvClickListener() {
            @Override
            public void onClickListener() {
                dialog();
            }
        });
    }

    public void dialog() {
        // The intro layout is shared; the hint and the prefilled text below make it the speciality
        // editor.
        View inflate = LayoutInflater.from(this).inflate(R.layout.intro, null);
        editText = inflate.findViewById(R.id.editText);
        TextView sure = inflate.findViewById(R.id.sure);
        TextView cancel = inflate.findViewById(R.id.cancle);
        editText.setHint("请输入您的擅长");
        editText.setText(docBean.getGoodat());

        // Each tap on the right text builds a new dialog and overwrites this field, so dismiss
        // always acts on the latest one shown.
        dialog = new AlertDialog.Builder(this).create();
        dialog.setView(inflate);
        dialog.show();

        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                text = editText.getText().toString();
                // Empty input keeps the dialog open and only shows a hint; nothing is sent.
                if (TextUtils.isEmpty(text)) {
                    RxToast.info("请重新填写擅长");
                } else {
                    // The save is handed to loginSession as a Runnable instead of being called
                    // directly.
                    loginSession(new Runnable() {
                        @Override
                        public void run() {
                            saveGoodat();
                        }
                    });
                }
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * The local record and the label change only after the server accepts, so a failed request
     * leaves the old speciality shown and the dialog open for another try.
     */
    public void saveGoodat() {
        // type 2 is the speciality (1 is the introduction)
        OkHttpUtils
                .post()
                .url(AppConstants.IP + "expindex.gl")
                .addParams("op", "n")
                .addParams("type", "2")
                .addParams("text", text)
                .build()
                .execute(new StringCallback() {
                    // A network failure leaves the dialog open with the typed text still in it.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        RxToast.info("擅长修改失败，请稍后重试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        YYLog.d(response);
                        // "1" means saved; anything else failed
                        if (response.startsWith("1")) {
                            // The database and the label get the same text, so the screen and the
                            // stored record stay in step.
                            docBean.setGoodat(text);
                            GreenDaoManager.getInstance().getmDaoSession().getDoctorEntityDao().update(docBean);
                            showGoodat.setText(text);
                            RxToast.info("修改成功");
                            dialog.dismiss();
                        } else {
                            RxToast.info("擅长修改失败，请稍后重试");
                        }
                    }
                });
    }
}
