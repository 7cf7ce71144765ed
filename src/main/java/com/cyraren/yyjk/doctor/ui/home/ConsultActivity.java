/*
 * Shows the consultation screen: a title bar, three tabs (all, unreplied, replied) and consultList
 * inside a SmartRefreshLayout. onCreate() binds the views, wires the title, sends a login request
 * and then sets up the list, adapter and refresh listeners. login() encrypts the stored user name
 * with AESTUtil and posts it with the stored password to expindex.gl; the reply is only logged.
 * Tab clicks first go through clearTabSelection() and then highlight one tab, and the unreplied
 * and replied tabs also set state.
 */
package com.cyraren.yyjk.doctor.ui.home;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.allen.library.SuperTextView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyraren.yyjk.doctor.R;
import com.cyraren.yyjk.doctor.base.BaseActivity;
import com.cyraren.yyjk.doctor.base.net.AppConstants;
import com.cyraren.yyjk.doctor.ui.home.bean.ConsultBean;
import com.cyraren.yyjk.doctor.utils.AESTUtil;
import com.cyraren.yyjk.doctor.utils.YYLog;
import com.cyraren.yyjk.doctor.widget.ItemDivider;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.vondear.rxtools.RxSPTool;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

/**
 * 咨询
 */
public class ConsultActivity extends BaseActivity {


    @BindView(R.id.title)
    SuperTextView title;
    @BindView(R.id.all)
    TextView all;
    @BindView(R.id.all_line)
    View allLine;
    @BindView(R.id.wei_hf)
    TextView weiHf;
    @BindView(R.id.wei_hf_line)
    View weiHfLine;
    @BindView(R.id.yi_hf)
    TextView yiHf;
    @BindView(R.id.yi_hf_line)
    View yiHfLine;
    @BindView(R.id.consult_list)
    RecyclerView consultList;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    /**
     * Holds the AESTUtil result from login(); if encryption throws, the field keeps its earlier
     * value, null on the first call, and that value is what the request sends as logname.
     */
    String encryptedUserName;

    List<ConsultBean> consultBeanList;

    ConsultAdapter consultAdapter;
    int state = 0;  //0没回复 1回复

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_consult);
        ButterKnife.bind(this);
        initTitle();
        // login() only enqueues the request and returns, so init() runs before any reply comes
        // back.
        login();
        init();

    }

    /**
     * Puts all three tabs back to the unselected look, with the underline hidden and the text in
     * login_text; onClick() calls it first so that only the tab it highlights afterwards stands
     * out.
     */
    public void clearTabSelection() {
        allLine.setVisibility(View.GONE);
        weiHfLine.setVisibility(View.GONE);
        yiHfLine.setVisibility(View.GONE);
        all.setTextColor(getResources().getColor(R.color.login_text));
        weiHf.setTextColor(getResources().getColor(R.color.login_text));
        yiHf.setTextColor(getResources().getColor(R.color.login_text));

    }

    public void init() {
        consultList.setLayoutManager(new LinearLayoutManager(this));
        // Draws a divider of width 1 in the line colour between rows.
        consultList.addItemDecoration(new ItemDivider()
                .setDividerColor(getResources().getColor(R.color.line))
                .setDividerWith(1));
        consultAdapter = new ConsultAdapter(null);
        consultList.setAdapter(consultAdapter);
        consultAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
        // Neither listener fetches data; each just closes its indicator after a 2000 ms delay.
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refresh.finishRefresh(2000);
            }
        });
        refresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                refresh.finishLoadmore(2000);
            }
        });
    }

    public void initTitle() {
        // The left image closes the screen.
        title.setLeftImageViewClickListener(new SuperTextView.OnLeftImageViewClickListener() {
            @Override
            public void onClickListener(ImageView leftImageView) {
                finish();
            }
        }).setRightTvClickListener(new SuperTextView.OnRightTvClickListener() {
            @Override
            public void onClickListener() {

            }
        });
    }

    public void login() {
        try {
            encryptedUserName = AESTUtil.Encrypt(RxSPTool.getString(this, "userName"), "AES_KEY_16_BYTES");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The form fields are logname (the encrypted name) and pwd (the stored password as read
        // from RxSPTool); the callbacks log the error message or the reply.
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
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        YYLog.d(response);
                        response.charAt(0);
                    }
                });
    }

    /**
     * Handles clicks from the three tab views, which ConsultActivity_ViewBinding routes here.
     */
    @OnClick({R.id.all, R.id.wei_hf, R.id.yi_hf})
    public void onClick(View view) {
        switch (view.getId()) {
            // The all tab changes only the highlight and leaves state at whatever the last
            // unreplied or replied click set, 0 by default.
            case R.id.all:
                clearTabSelection();
                allLine.setVisibility(View.VISIBLE);
                all.setTextColor(getResources().getColor(R.color.colorPrimary));
                break;
            case R.id.wei_hf:
                clearTabSelection();
                weiHfLine.setVisibility(View.VISIBLE);
                weiHf.setTextColor(getResources().getColor(R.color.colorPrimary));
                state = 0;
                break;
            case R.id.yi_hf:
                clearTabSelection();
                yiHfLine.setVisibility(View.VISIBLE);
                yiHf.setTextColor(getResources().getColor(R.color.colorPrimary));
                state = 1;
                break;

        }
    }

    /**
     * Adapter over ConsultBean items for consultList; init() creates it with null data, and its
     * convert() writes nothing into the row.
     */
    class ConsultAdapter extends BaseQuickAdapter<ConsultBean, BaseViewHolder> {


        public ConsultAdapter(@Nullable List<ConsultBean> data) {
            super(data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ConsultBean item) {

        }
    }

    public void getData() {
    }
}
