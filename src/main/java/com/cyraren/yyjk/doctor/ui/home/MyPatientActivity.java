/*
 * Lets the doctor pick one patient from a list loaded from the server, optionally narrowed by a
 * name search, and passes the choice back as an event. onCreate binds the views and installs an
 * empty list, then loadData posts the request. Its callback parses a JSON array into allPatients,
 * swaps in an adapter backed by shownPatients, and attaches the row-click handler. The search
 * button rebuilds shownPatients from allPatients. A row click posts a SuiFang on the default
 * EventBus and closes the screen, so only subscribers registered at that moment receive the
 * choice.
 */
package com.cyraren.yyjk.doctor.ui.home;

import android.app.AlertDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.cyraren.yyjk.doctor.ui.home.bean.SicksBean;
import com.cyraren.yyjk.doctor.ui.home.bean.SuiFang;
import com.cyraren.yyjk.doctor.widget.ItemDivider;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

public class MyPatientActivity extends BaseActivity {

    @BindView(R.id.edit_text)
    EditText editText;
    @BindView(R.id.btn_search)
    Button btnSearch;
    @BindView(R.id.sick_list)
    RecyclerView sickList;
    @BindView(R.id.title)
    SuperTextView title;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    /**
     * allPatients holds the full server result. shownPatients is what the adapter shows, and item
     * clicks index into it, so shownPatients must always be the same list the adapter displays.
     */
    private List<SicksBean> allPatients = new ArrayList<>();
    private List<SicksBean> shownPatients = new ArrayList<>();
    /**
     * Replaced by loadData once patients arrive, and only that replacement gets the row-click
     * listener. onClick always calls setNewData on whichever adapter is current.
     */
    MyPatientAdapter myPatientAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_patient);
        // Must run before initTitle and initRecycle, because both use fields that binding assigns.
        ButterKnife.bind(this);
        initTitle();
        initRecycle();
        // Runs last because its callback replaces the adapter and list that initRecycle installed.
        loadData();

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
            }
        });
    }

    public void initRecycle() {
        sickList.setLayoutManager(new LinearLayoutManager(this));
        sickList.addItemDecoration(new ItemDivider().setDividerColor(getResources().getColor(R.color.line)).setDividerWith(1));
        // Starts with no rows until loadData supplies the patient list.
        myPatientAdapter = new MyPatientAdapter(null);
        sickList.setAdapter(myPatientAdapter);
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

    public void showDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
    }


    @OnClick(R.id.btn_search)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_search:
                String s = editText.getText().toString();
                List<SicksBean> result;
                // An empty query restores the full list. For example, searching a name and then
                // clearing the box shows every loaded patient again.
                if (s == null || "".equals(s)) {
                    result = allPatients;
                } else {
                    result = filterByName(s);
                }

                // keep the shown list (and shownPatients) unchanged when nothing matches
                if (result.size() == 0) {
                    break;
                }
                // shownPatients is reassigned together with setNewData so that a click position
                // still points at the row the user sees.
                shownPatients = result;
                myPatientAdapter.setNewData(shownPatients);
                myPatientAdapter.notifyDataSetChanged();


        }
    }

    /**
     * Builds a new list, so allPatients is never changed by a search. The match is a
     * case-sensitive substring test on uname: the query "Li" matches "Li Ming" and "Ali" but not
     * "li ming".
     */
    private List<SicksBean> filterByName(String s) {
        List<SicksBean> matches = new ArrayList<>();
        for (SicksBean sicksBean : allPatients) {
            if (sicksBean.getUname().contains(s)) {
                matches.add(sicksBean);
            }
        }
        return matches;
    }

    public void loadData() {

        // Posts a single fixed ts value and no paging parameters, so one reply carries the whole
        // patient list.
        OkHttpUtils.post().url(AppConstants.IP + "expindex.gl?op=c").addParams("ts", "1900-01-01 00:00:00").build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Any transport failure shows the same toast, whatever the cause.
                        Toast.makeText(MyPatientActivity.this, "请求超时", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {

                        // An empty reply carries neither patients nor a message.
                        if (response == null || response.isEmpty()) {
                            return;
                        }
                        // A reply whose first character is '0' is treated as a server message
                        // rather than patient data.
                        if (response != null && response.charAt(0) != '0') {
                            allPatients = new Gson().fromJson(response, new TypeToken<List<SicksBean>>() {
                            }.getType());
                            if (allPatients.size() == 0) {
                                Toast.makeText(MyPatientActivity.this, "暂无病人", Toast.LENGTH_SHORT).show();
                            } else {
                                // allPatients and shownPatients now point at the same object
                                // until a search replaces shownPatients.
                                shownPatients = allPatients;
                                // A fresh adapter is set instead of calling setNewData, so the
                                // click listener below is attached to the adapter actually on
                                // screen.
                                myPatientAdapter = new MyPatientAdapter(shownPatients);
                                sickList.setAdapter(myPatientAdapter);
                                myPatientAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                                        // Reads shownPatients when the click happens, not when the
                                        // listener is created. After a search, position i
                                        // therefore indexes the filtered list the user is looking
                                        // at.
                                        SuiFang suiFang = new SuiFang(shownPatients.get(i).getUserid(),shownPatients.get(i).getUname());
                                        EventBus.getDefault().post(suiFang);
                                        finish();

                                    }
                                });
                            }
                        } else {
                            // replace removes every '0' character, not only the leading one. For
                            // example, "0err0r" is shown as "errr".
                            Toast.makeText(MyPatientActivity.this, response.replace("0", ""), Toast.LENGTH_SHORT).show();
                        }
                    }
                });

    }

    /**
     * Fills each row of item_patient_list with the patient's uname in hz_name and ts in jz_time.
     */
    class MyPatientAdapter extends BaseQuickAdapter<SicksBean, BaseViewHolder> {

        public MyPatientAdapter(@Nullable List<SicksBean> data) {
            super(R.layout.item_patient_list, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, SicksBean item) {
            helper.setText(R.id.hz_name, item.getUname())
                    .setText(R.id.jz_time, item.getTs());

        }
    }
}
