/*
 * Lets the doctor type feedback and post it together with the stored doctor's ids. The screen
 * closes only when the server answers code 200; the title bar's left icon also closes it. Blank
 * input is rejected locally with a warning. Network errors and other codes show error toasts while
 * the screen stays open.
 */
package com.cyraren.yyjk.doctor.ui.person;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.allen.library.SuperTextView;
import com.cyraren.yyjk.doctor.R;
import com.cyraren.yyjk.doctor.base.BaseActivity;
import com.cyraren.yyjk.doctor.base.net.AppConstants;
import com.cyraren.yyjk.doctor.db.GreenDaoManager;
import com.cyraren.yyjk.doctor.utils.YYLog;
import com.vondear.rxtools.view.RxToast;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends the doctor's feedback text to the server.
 */
public class AdviceFeedbackActivity extends BaseActivity {

    @BindView(R.id.title)
    SuperTextView title;
    @BindView(R.id.content_advice_feedback)
    EditText contentAdviceFeedback;
    @BindView(R.id.submit_advice_feedback)
    Button submitAdviceFeedback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advice_feedback);
        ButterKnife.bind(this);
        // Only the title needs setup here; the submit button is wired by the @OnClick binding.
        initTitle();
    }

    public void initTitle() {
        title.setLeftImageViewClickListener(new SuperTextView.OnLeftImageViewClickListener() {
            @Override
            public void onClickListener(ImageView imageView) {
                finish();
            }
        });
    }

    @OnClick(R.id.submit_advice_feedback)
    public void onClick(View view) {
        // Trimming makes input of only spaces count as empty: "   " becomes "" and is rejected.
        String content = contentAdviceFeedback.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            RxToast.warning("请输入您的意见或建议");
            return;
        }
        // Posts ids and content as form parameters. ids comes from the first stored DoctorEntity;
        // with no doctor saved, get(0) throws IndexOutOfBoundsException before any request is
        // sent.
        OkHttpUtils
                .post()
                .url(AppConstants.FEEDBACK)
                .addParams("ids", GreenDaoManager.getInstance().getmDaoSession().getDoctorEntityDao().loadAll().get(0).getIds())
                .addParams("content", content)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A transport failure only shows a toast; the text stays in the field for
                        // another try.
                        RxToast.error("提交失败，请稍后重试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        YYLog.d(response);
                        try {
                            JSONObject object = new JSONObject(response);
                            // getInt throws JSONException if code is missing or not numeric, which
                            // lands in the catch below.
                            if (object.getInt("code") == 200) {
                                RxToast.info("感谢您的反馈");
                                finish();
                            } else {
                                // Shows the server's msg text and keeps the screen open.
                                RxToast.error(object.optString("msg"));
                            }
                        } catch (JSONException e) {
                            // An unparseable reply is only printed; the user sees no toast and the
                            // screen stays open.
                            e.printStackTrace();
                        }
                    }
                });
    }
}
