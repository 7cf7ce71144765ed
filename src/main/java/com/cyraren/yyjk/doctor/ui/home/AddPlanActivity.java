/*
 * Collects one visit-plan entry and posts it to the server. onCreate binds the views, wires the
 * title bar so the left image closes and the right text saves, and fills the slot line from the
 * date and time extras. save checks the place and turns the checked radio button into a kind
 * string. It posts that with the ids of the first stored DoctorEntity. A reply with code 200
 * closes the screen; any other reply or a failed request leaves it open with a toast.
 */
package com.cyraren.yyjk.doctor.ui.home;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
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

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Adds an own plan (consultation, joint consultation or closed) for one date and half-day slot.
 * VisitPlanActivity reloads its grid when this screen closes.
 */
public class AddPlanActivity extends BaseActivity {

    @BindView(R.id.title)
    SuperTextView title;
    @BindView(R.id.date_add_plan)
    TextView dateAddPlan;
    @BindView(R.id.type_add_plan)
    RadioGroup typeAddPlan;
    @BindView(R.id.place_add_plan)
    EditText placeAddPlan;

    // "yyyy-MM-dd"
    private String date;
    // 1 morning, 2 afternoon, 3 night
    private int time;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_plan);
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
        }).setRightTvClickListener(new SuperTextView.OnRightTvClickListener() {
            @Override
            public void onClickListener() {
                save();
            }
        });
    }

    private void init() {
        date = getIntent().getStringExtra("date");
        // A missing time extra falls back to 1, the morning slot.
        time = getIntent().getIntExtra("time", 1);
        String noon;
        // Only 1 and 2 get their own label; every other value, e.g. 3 or 0, is labelled as night.
        switch (time) {
            case 1:
                noon = "上午";
                break;
            case 2:
                noon = "下午";
                break;
            default:
                noon = "晚上";
                break;
        }
        dateAddPlan.setText("出诊日期：\t" + date + "\t" + noon);
    }

    private void save() {
        String place = placeAddPlan.getText().toString().trim();
        // An empty or whitespace-only place stops here with a warning, and no request is sent.
        if (TextUtils.isEmpty(place)) {
            RxToast.warning("请输入出诊地点");
            return;
        }
        // The kind goes to the server as the colour the plan grid uses for it
        String type;
        // With no button checked the id is -1, which falls to the default and sends red, like any
        // other unlisted id.
        switch (typeAddPlan.getCheckedRadioButtonId()) {
            case R.id.blue_add_plan:
                type = "blue";
                break;
            case R.id.done_add_plan:
                type = "done";
                break;
            default:
                type = "red";
                break;
        }
        // Requires at least one stored DoctorEntity; its ids identify the doctor to the server.
        DoctorEntity doctorEntity = GreenDaoManager.getInstance().getmDaoSession().getDoctorEntityDao().loadAll().get(0);
        // The slot goes as its number in text, e.g. time 2 is sent as noon=2, and the date goes as
        // the string received in the extras.
        OkHttpUtils
                .post()
                .url(AppConstants.ADD_WORKSPACE)
                .addParams("ids", doctorEntity.getIds())
                .addParams("date", date)
                .addParams("noon", time + "")
                .addParams("type", type)
                .addParams("placeName", place)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        RxToast.error("添加失败，请稍后重试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        YYLog.d(response);
                        try {
                            JSONObject object = new JSONObject(response);
                            // Only code 200 counts as success; getInt throws JSONException if code
                            // is missing or not numeric, and that lands in the catch below.
                            if (object.getInt("code") == 200) {
                                RxToast.info("添加成功");
                                finish();
                            } else {
                                RxToast.error(object.optString("msg"));
                            }
                        } catch (JSONException e) {
                            // A reply that is not valid JSON only logs the stack trace, so the
                            // screen stays open with no toast.
                            e.printStackTrace();
                        }
                    }
                });
    }
}
