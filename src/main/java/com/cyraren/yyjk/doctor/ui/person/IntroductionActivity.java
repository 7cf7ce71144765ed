/*
 * Shows the doctor's stored introduction and lets them edit it in a dialog and save it to the
 * server. show loads the first doctor row and displays its introduction, and the change button
 * opens a dialog prefilled with it. A non-empty entry is stored in text and handed to
 * loginSession, which is given saveIntroduction to run. saveIntroduction posts the text as a form
 * body and shows the new text at once. The OkHttp callback runs off the main thread and reports
 * back through handler, which either confirms the text or restores the stored one.
 */
package com.cyraren.yyjk.doctor.ui.person;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyraren.yyjk.doctor.R;
import com.cyraren.yyjk.doctor.base.BaseActivity;
import com.cyraren.yyjk.doctor.base.MyApp;
import com.cyraren.yyjk.doctor.base.net.AppConstants;
import com.cyraren.yyjk.doctor.db.GreenDaoManager;
import com.cyraren.yyjk.doctor.ui.home.bean.DoctorEntity;
import com.vondear.rxtools.view.RxToast;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class IntroductionActivity extends BaseActivity {

    @BindView(R.id.change)
    TextView change;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.show_intro)
    TextView showIntro;
    private DoctorEntity docBean;
    AlertDialog dialog;
    EditText editText;
    TextView sure;
    TextView cancel;
    private MyApp myApp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_introduction);
        ButterKnife.bind(this);
        show();
    }

    public void show() {

        // Requires at least one row in the doctor table. docBean stays the object that the dialog
        // prefills from and that saveIntroduction and the failure branch change.
        docBean = GreenDaoManager.getInstance().getmDaoSession().getDoctorEntityDao().loadAll().get(0);
        showIntro.setText(docBean.getIntroduce());
    }

    @OnClick({R.id.toolbar, R.id.change})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar:
                finish();
                break;
            case R.id.change:
                dialog();
                break;
        }
    }

    public void dialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View inflate = LayoutInflater.from(this).inflate(R.layout.intro, null);
        editText = inflate.findViewById(R.id.editText);
        sure = inflate.findViewById(R.id.sure);
        cancel = inflate.findViewById(R.id.cancle);
        editText.setHint("请输入您的简介");
        editText.setText(docBean.getIntroduce());

        dialog = builder.create();
        dialog.setView(inflate);
        dialog.show();

        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                text = editText.getText().toString();
                // An empty entry keeps the dialog open and sends nothing.
                if (TextUtils.isEmpty(text)) {
                    RxToast.info("请重新填写简介");
                } else {
                    loginSession(new Runnable() {
                        @Override
                        public void run() {
                            saveIntroduction();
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
     * Last entry confirmed with the sure button. It is shared by saveIntroduction, which sends it,
     * and by handler, which shows it on success.
     */
    String text;


    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    showIntro.setText(text);
                    RxToast.info("修改成功");
                    break;
                case 1:
                    // Not saved: the entity and the screen go back to the stored introduction
                    GreenDaoManager.getInstance().getmDaoSession().getDoctorEntityDao().refresh(docBean);
                    showIntro.setText(docBean.getIntroduce());
                    RxToast.info("简介修改失败，请稍后重试");
                    break;
            }
        }
    };

    public void saveIntroduction() {
        // Encode the text so it stays a single form value
        String encodedText;
        try {
            // For example "a b&c" becomes "a+b%26c", so an ampersand in the text can't start a new
            // form field. UTF-8 is supported on every Java platform, so the raw-text fallback is
            // not expected to run.
            encodedText = URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            encodedText = text;
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/x-www-form-urlencoded;charset=utf-8"),
                "op=n&type=1&text=" + encodedText);
        Request request = new Request.Builder()
                .url(AppConstants.IP + "expindex.gl")
                .post(body)
                .build();

        Call call = OkHttpUtils.getInstance().getOkHttpClient().newCall(request);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.sendEmptyMessage(1);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String reply = response.body().string();
                // The first character of the reply decides the outcome. An empty reply or '0' is a
                // failure, and '1' is a success. Any other first character only closes the dialog,
                // with neither message.
                if (reply == null || reply.isEmpty() || reply.charAt(0) == '0') {
                    handler.sendEmptyMessage(1);
                } else {
                    if (reply.charAt(0) == '1') {
                        // Reads the first doctor row again and writes it back with update before
                        // posting the success message.
                        DoctorEntity doctorEntity = GreenDaoManager.getInstance().getmDaoSession().getDoctorEntityDao().loadAll().get(0);
                        GreenDaoManager.getInstance().getmDaoSession().getDoctorEntityDao().update(doctorEntity);
                        handler.sendEmptyMessage(0);
                    }
                    dialog.dismiss();
                }
            }
        });

        // Runs right after the request is queued and before any reply, so the screen and docBean
        // show the new text until the server answers; a failure puts the stored text back.
        showIntro.setText(editText.getText().toString());
        docBean.setIntroduce(editText.getText().toString());
    }
}
