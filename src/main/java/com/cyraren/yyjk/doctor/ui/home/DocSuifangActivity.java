/*
 * Lists a doctor's follow-up records in three tabs (not followed up, followed up, all) and lets
 * the doctor add a new follow-up. onCreate() registers for EventBus events, shows the loading
 * dialog and logs in, and a login reply that does not start with "0" leads to getSfData(1).
 * getSfData() parses the JSON reply into SuifangBean objects, keeps those that match state in
 * tabFollowUps and copies them into shownFollowUps, the list the adapter displays. The title's
 * right text opens the add dialog, whose patient name and id are filled by SetData() from SuiFang
 * events. A successful add posts to handler, which clears the lists and loads the page again.
 */
package com.cyraren.yyjk.doctor.ui.home;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.allen.library.SuperTextView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cyraren.yyjk.doctor.R;
import com.cyraren.yyjk.doctor.base.BaseActivity;
import com.cyraren.yyjk.doctor.base.net.AppConstants;
import com.cyraren.yyjk.doctor.ui.home.bean.SuiFang;
import com.cyraren.yyjk.doctor.ui.home.bean.SuifangBean;
import com.cyraren.yyjk.doctor.utils.AESTUtil;
import com.cyraren.yyjk.doctor.utils.YYLog;
import com.cyraren.yyjk.doctor.widget.ItemDivider;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.vondear.rxtools.RxSPTool;
import com.vondear.rxtools.view.RxToast;
import com.vondear.rxtools.view.dialog.RxDialogLoading;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 医生端的随访界面
 */
public class DocSuifangActivity extends BaseActivity {
    @BindView(R.id.title)
    SuperTextView title;
    @BindView(R.id.wei_sf)
    TextView weiSf;
    @BindView(R.id.wei_sf_line)
    View weiSfLine;
    @BindView(R.id.yi_sf)
    TextView yiSf;
    @BindView(R.id.yi_sf_line)
    View yiSfLine;
    @BindView(R.id.suifang_list)
    RecyclerView suifangList;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    /**
     * Page sent to getSfData(); no code in this class changes it, so every reload asks for page 1.
     */
    private int page = 1;
    /**
     * Shown by init() and cancelled in each reply and error path of login() and getSfData().
     */
    RxDialogLoading loading;

    DocSuiFangAdapter suiFangAdapter;
    private List<SuifangBean> list = new ArrayList<>();
    /**
     * Created on the main thread, so handleMessage() runs there even though addsfData()'s callback
     * sends from an OkHttp thread; it clears all three lists and the adapter before reloading so
     * the old rows vanish at once.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            RxToast.info("添加随访成功");
            list.clear();
            tabFollowUps.clear();
            shownFollowUps.clear();
            suiFangAdapter.notifyDataSetChanged();
            getSfData(page);
        }
    };
    /**
     * Label of the latest add dialog; addSuifang() reassigns it each time and SetData() writes the
     * chosen patient's name into it, so it is null until the first dialog opens.
     */
    TextView uName;
    /**
     * Filled by SetData(); the dialog's confirm button refuses to send while userid is null or
     * empty.
     */
    String name, userid;
    @BindView(R.id.all)
    TextView all;
    @BindView(R.id.all_line)
    View allLine;
    /**
     * Records of the current tab from the last reply; in the all tab, once the reply has any
     * record, it becomes the same object as list.
     */
    List<SuifangBean> tabFollowUps = new ArrayList<>();
    /**
     * The list handed to the adapter by setNewData(); onClick() and handler clear it and notify
     * the adapter before asking for new data.
     */
    List<SuifangBean> shownFollowUps = new ArrayList<>();

    String text;
    String encryptedUserName;

    int state = 0; //0 未随访 1已随访 2全部

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doc_suifang);
        ButterKnife.bind(this);
        // Registration lasts until onDestroy(), and SetData() receives SuiFang events during that
        // time.
        EventBus.getDefault().register(this);
        // Created before login() and init() because the request callbacks and init() both use it;
        // init() shows it right away, and the replies that cancel it arrive later on the main
        // thread.
        loading = new RxDialogLoading(this);
        login();
        initTitle();
        init();
    }

    public void clearTabSelection() {
        weiSfLine.setVisibility(View.GONE);
        yiSfLine.setVisibility(View.GONE);
        allLine.setVisibility(View.GONE);
        weiSf.setTextColor(getResources().getColor(R.color.login_text));
        yiSf.setTextColor(getResources().getColor(R.color.login_text));
        all.setTextColor(getResources().getColor(R.color.login_text));
    }

    public void init() {
        loading.show();
        suifangList.setLayoutManager(new LinearLayoutManager(this));
        suifangList.addItemDecoration(new ItemDivider()
                .setDividerColor(getResources().getColor(R.color.line))
                .setDividerWith(1));
        suiFangAdapter = new DocSuiFangAdapter(null);
        suifangList.setAdapter(suiFangAdapter);

        refresh.setEnableLoadmoreWhenContentNotFull(true);
        refresh.setEnableLoadmore(true);

        // Pulling only schedules the indicator to close after 2000 ms; getSfData() closes both
        // indicators itself when a reply arrives.
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshlayout) {
                refreshlayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refresh.finishRefresh();
                    }
                }, 2000);
            }
        });
        refresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(final RefreshLayout refreshlayout) {
                refreshlayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refresh.finishLoadmore();
                    }
                }, 2000);
            }
        });
    }

    public void initTitle() {
        title.setLeftImageViewClickListener(new SuperTextView.OnLeftImageViewClickListener() {
            @Override
            public void onClickListener(ImageView leftImageView) {
                finish();
            }
        }).setRightTvClickListener(new SuperTextView.OnRightTvClickListener() {
            @Override
            public void onClickListener() {
                addSuifang();
            }
        });
    }

    public void login() {
        try {
            encryptedUserName = AESTUtil.Encrypt(RxSPTool.getString(this, "userName"), "AES_KEY_16_BYTES");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Sends logname (the encrypted user name) and pwd (the stored password); a failure shows a
        // timeout toast and closes the loading dialog.
        OkHttpUtils
                .post()
                .url(AppConstants.IP + "expindex.gl")
                .addParams("logname", encryptedUserName)
                .addParams("pwd", RxSPTool.getString(this, "passWord"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        YYLog.d(e.getMessage());
                        Toast.makeText(DocSuifangActivity.this, "请求超时", Toast.LENGTH_SHORT).show();
                        loading.cancel();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // A refused login answers "0" and its message; then there is no session to ask.
                        if (response.startsWith("0")) {
                            Toast.makeText(DocSuifangActivity.this, response.substring(1), Toast.LENGTH_SHORT).show();
                            loading.cancel();
                        } else {
                            // Only a successful login loads the list, always starting at page 1.
                            getSfData(1);
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void SetData(SuiFang su) {
        name = su.getName();
        uName.setText(name);
        userid = su.getId();
    }

    /**
     * Each tab click restyles the tabs, sets state (2 all, 0 not followed up, 1 followed up),
     * empties the shown rows and asks the server again; the filter for the new state is applied
     * when that reply arrives.
     */
    @OnClick({R.id.all, R.id.wei_sf, R.id.yi_sf})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.all:
                clearTabSelection();
                allLine.setVisibility(View.VISIBLE);
                all.setTextColor(getResources().getColor(R.color.colorPrimary));
                state = 2;
                shownFollowUps.clear();
                suiFangAdapter.notifyDataSetChanged();
                getSfData(page);
                break;
            case R.id.wei_sf:
                clearTabSelection();
                weiSfLine.setVisibility(View.VISIBLE);
                weiSf.setTextColor(getResources().getColor(R.color.colorPrimary));
                state = 0;
                shownFollowUps.clear();
                suiFangAdapter.notifyDataSetChanged();
                getSfData(page);
                break;
            case R.id.yi_sf:
                clearTabSelection();
                yiSfLine.setVisibility(View.VISIBLE);
                yiSf.setTextColor(getResources().getColor(R.color.colorPrimary));
                state = 1;
                shownFollowUps.clear();
                suiFangAdapter.notifyDataSetChanged();
                getSfData(page);
                break;

        }
    }


    /**
     * Builds a dialog that cannot be cancelled by the back key or an outside touch; only its
     * cancel button or a valid confirm closes it.
     */
    public void addSuifang() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View contactView = LayoutInflater.from(this).inflate(R.layout.addsuifang, null);
        final EditText content = contactView.findViewById(R.id.sf_content);


        final TextView sure = contactView.findViewById(R.id.sure);
        final TextView cancel = contactView.findViewById(R.id.cancle);
        uName = contactView.findViewById(R.id.patient_name);
        // Tapping the patient name opens MyPatientActivity over the dialog.
        uName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(DocSuifangActivity.this, MyPatientActivity.class);
                startActivity(intent);
            }
        });
        builder.setView(contactView);
        builder.setCancelable(false);

        final AlertDialog dialog = builder.show();
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks run in order, a patient id first and then non-blank content; for
                // example, content of three spaces trims to "" and only shows a toast, leaving the
                // dialog open.
                if (userid == null || "".equals(userid)) {
                    Toast.makeText(DocSuifangActivity.this, "未选择随访患者", Toast.LENGTH_SHORT).show();
                } else {
                    text = content.getText().toString();
                    if (text == null || "".equals(text.trim())) {
                        Toast.makeText(DocSuifangActivity.this, "随访内容不能为空", Toast.LENGTH_SHORT).show();
                    } else {
                        // The dialog closes as soon as the request is queued, before the server
                        // answers.
                        addsfData(userid, text.trim());
                        dialog.dismiss();
                    }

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
     * Posts op=8 with the patient id and the trimmed text as a UTF-8 form body through the OkHttp
     * client that OkHttpUtils holds, so both callbacks run on an OkHttp thread rather than the
     * main thread.
     */
    public void addsfData(String userid, String prob) {
        MediaType mediaType = MediaType.parse("application/x-www-form-urlencoded;charset=utf-8");
        String content;
        try {
            // form values are encoded so that '&' or '=' in the text cannot add parameters
            content = "op=8" + "&" + "uid=" + URLEncoder.encode(userid, "UTF-8") + "&" + "prob=" + URLEncoder.encode(prob, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is a charset every Java platform must support, so this branch does not occur
            // in practice; if it did, nothing would be sent and no message shown.
            return;
        }
        final RequestBody requestBody = RequestBody.create(mediaType, content);
        final Request request = new Request.Builder().url(AppConstants.IP + "expindex.gl").post(requestBody).build();
        OkHttpUtils.getInstance().getOkHttpClient().newCall(request).enqueue(new Callback() {    //在回调方法 onResponse 中，可以解析接收到的响应
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(DocSuifangActivity.this, "添加随访失败", Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A response body can be read only once, so its text is kept in result.
                String result = response.body().string();
                // Only a body starting with '1' counts as success, and an empty body is treated as
                // '0'; so "1" posts to handler, while "" or "0..." shows the failure toast.
                Character c = result.isEmpty() ? '0' : result.charAt(0);
                if (c == '1') {
                    handler.sendEmptyMessage(0);
                } else {
                    // this callback runs off the main thread
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(DocSuifangActivity.this, "添加随访失败", Toast.LENGTH_SHORT).show();
                        }
                    });
                }


            }
        });
    }

    /**
     * Binds each SuifangBean to an item_sf_list row; state 1 and state 0 get their labels, and any
     * other value leaves zx_state as the row already had it.
     */
    private class DocSuiFangAdapter extends BaseQuickAdapter<SuifangBean, BaseViewHolder> {

        public DocSuiFangAdapter(@Nullable List<SuifangBean> data) {
            super(R.layout.item_sf_list, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, SuifangBean item) {
            helper.setText(R.id.zx_name, item.getUserid())
                    .setText(R.id.zx_time, item.getEts())
                    .setText(R.id.zx_detail, item.getProblem());

            if (item.getState() == 1) {
                helper.setText(R.id.zx_state, "【已随访】");
            } else if (item.getState() == 0) {
                helper.setText(R.id.zx_state, "【未随访】");
            }

        }
    }

    /**
     * Posts op=i with the page number; the reply, a JSON array of SuifangBean, replaces list and
     * is filtered by the current state.
     */
    public void getSfData(int pageNumber) {
        OkHttpUtils
                .post()
                .url(AppConstants.IP + "expindex.gl")
                .addParams("op", "i")
                .addParams("p", String.valueOf(pageNumber))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Toast.makeText(DocSuifangActivity.this, "请求超时", Toast.LENGTH_SHORT).show();
                        loading.cancel();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        YYLog.d(response);
                        // Both indicators are closed whichever one started the load, since a reply
                        // ends either.
                        refresh.finishRefresh();
                        refresh.finishLoadmore();
                        if (response != null) {
                            list = new Gson().fromJson(response, new TypeToken<List<SuifangBean>>() {
                            }.getType());
                            tabFollowUps.clear();
                            // Worked case: records with states 0, 1, 0 give two rows for state 0
                            // and one for state 1, and all three for state 2, where each pass
                            // simply points tabFollowUps at list.
                            for (int i = 0; i < list.size(); i++) {
                                switch (state) {
                                    case 0:
                                        if (state == list.get(i).getState()) {
                                            tabFollowUps.add(list.get(i));
                                        }
                                        break;
                                    case 1:
                                        if (state == list.get(i).getState()) {
                                            tabFollowUps.add(list.get(i));
                                        }
                                        break;
                                    case 2:
                                        Log.d("-===", "======ss");
                                        tabFollowUps = list;
                                        break;
                                }
                            }
                            // Copying into shownFollowUps rather than handing tabFollowUps over
                            // means the adapter always receives the same list object.
                            shownFollowUps.clear();
                            shownFollowUps.addAll(tabFollowUps);

                            // An empty result installs the empty_view layout, so the list shows a
                            // placeholder instead of blank space.
                            if (shownFollowUps.size() == 0) {
                                View view = LayoutInflater.from(DocSuifangActivity.this).inflate(R.layout.empty_view, null);
                                suiFangAdapter.setEmptyView(view);
                                loading.cancel();
                            }
                            suiFangAdapter.setNewData(shownFollowUps);
                            suiFangAdapter.notifyDataSetChanged();
                            loading.cancel();
                            // The listener is set again on every reply; it opens
                            // SuifangDetialActivity through openActivity() with the tapped record
                            // under the key "sf", and does nothing when no rows are shown.
                            suiFangAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                    Bundle bundle = new Bundle();
                                    if (shownFollowUps.size() > 0) {
                                        bundle.putSerializable("sf", shownFollowUps.get(position));
                                        openActivity(SuifangDetialActivity.class, bundle);
                                    }
                                }
                            });

                        }
                        // Closes the loading dialog also when the reply is null and nothing was
                        // parsed.
                        loading.cancel();
                    }
                });
    }
}
