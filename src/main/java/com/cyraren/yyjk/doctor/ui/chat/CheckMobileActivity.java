/*
 * Shows the stored doctor's mobile and runs a two-step check against the JSON API. The send button
 * asks SEND_CODE to text a code to that number, and the check button sends the typed code to
 * CHECK_CODE. Both requests read the doctorEntity loaded in init, so they need onCreate to have
 * run first. Only a response whose "code" is 200 counts as success; any other value shows the
 * server's "msg". A successful check sets the persisted flag and closes the screen.
 */
package com.cyraren.yyjk.doctor.ui.chat;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.allen.library.SuperTextView;
import com.cyraren.yyjk.doctor.R;
import com.cyraren.yyjk.doctor.base.BaseActivity;
import com.cyraren.yyjk.doctor.base.net.AppConstants;
import com.cyraren.yyjk.doctor.db.GreenDaoManager;
import com.cyraren.yyjk.doctor.ui.home.bean.DoctorEntity;
import com.cyraren.yyjk.doctor.utils.YYLog;
import com.vondear.rxtools.RxSPTool;
import com.vondear.rxtools.view.RxToast;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Verifies the doctor's mobile with a code the server sends; VideoSettingActivity reads the
 * stored "isCheckedMobile" flag.
 */
public class CheckMobileActivity extends BaseActivity {

    @BindView(R.id.title)
    SuperTextView title;
    @BindView(R.id.mobile_check_mobile)
    TextView mobileCheckMobile;
    @BindView(R.id.code_check_mobile)
    EditText codeCheckMobile;
    @BindView(R.id.send_check_mobile)
    Button sendCheckMobile;
    @BindView(R.id.check_check_mobile)
    Button checkCheckMobile;
    /**
     * Loaded once in init; its ids and mobile go into both requests.
     */
    DoctorEntity doctorEntity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_mobile);
        // Must follow setContentView, since the binding looks views up in the window. It must also
        // come before init, which writes to mobileCheckMobile.
        ButterKnife.bind(this);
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
        // Uses the first stored doctor row; with no row saved, get(0) throws
        // IndexOutOfBoundsException and the screen fails to open.
        doctorEntity = GreenDaoManager.getInstance().getmDaoSession().getDoctorEntityDao().loadAll().get(0);
        mobileCheckMobile.setText(doctorEntity.getMobile());
    }

    @OnClick({R.id.send_check_mobile, R.id.check_check_mobile})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.send_check_mobile:
                sendCode();
                break;
            case R.id.check_check_mobile:
                // Trimmed, so a code of only spaces counts as empty and sends no request.
                String code = codeCheckMobile.getText().toString().trim();
                if (TextUtils.isEmpty(code)) {
                    RxToast.warning("请输入验证码");
                } else {
                    checkCode(code);
                }
                break;
        }
    }

    private void sendCode() {
        OkHttpUtils
                .get()
                .url(AppConstants.SEND_CODE)
                .addParams("ids", doctorEntity.getIds())
                .addParams("mobile", doctorEntity.getMobile())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        RxToast.error("验证码发送失败，请稍后重试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        YYLog.d(response);
                        try {
                            JSONObject object = new JSONObject(response);
                            // getInt throws JSONException when "code" is missing or not a number.
                            // The catch below only logs it, so the user sees no toast.
                            if (object.getInt("code") == 200) {
                                RxToast.info("验证码已发送");
                            } else {
                                // optString returns "" when "msg" is missing, so the toast can be
                                // empty.
                                RxToast.error(object.optString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void checkCode(String code) {
        OkHttpUtils
                .get()
                .url(AppConstants.CHECK_CODE)
                .addParams("mobile", doctorEntity.getMobile())
                .addParams("code", code)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        RxToast.error("验证失败，请稍后重试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        YYLog.d(response);
                        try {
                            JSONObject object = new JSONObject(response);
                            if (object.getInt("code") == 200) {
                                // Only this branch writes the flag; a failed check leaves whatever
                                // value was stored before.
                                RxSPTool.putBoolean(CheckMobileActivity.this, "isCheckedMobile", true);
                                RxToast.info("验证成功");
                                // Closes the screen only after a successful check; failures keep
                                // it open for another try.
                                finish();
                            } else {
                                RxToast.error(object.optString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
}
