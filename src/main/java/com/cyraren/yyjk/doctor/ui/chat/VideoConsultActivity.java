/*
 * Shows a doctor's consultation records in a list grouped by week, with three filter tabs (all,
 * unconnected and completed), and lets the doctor start a video or voice call with a record's
 * patient. On creation it binds the views, parses the records from a bundled raw JSON resource
 * into consultList, and builds the adapter from changeData. changeData turns the flat list into
 * header-plus-record rows and stores them in the shared data field, which item clicks index into.
 * It then checks the first stored doctor's consult permission: zero brings up a dialog that points
 * to the settings screen, and any other value logs in to the Hyphenate IM client, registering the
 * account through the server and retrying when login fails with code 204 or 202. A title switch
 * saves an isConsult flag that onStart restores, onDestroy logs out of the IM client, and a
 * separate ViewPager with two fragments is kept in step with a TabLayout.
 */
package com.cyraren.yyjk.doctor.ui.chat;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.allen.library.SuperTextView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.SectionEntity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.cyraren.yyjk.doctor.R;
import com.cyraren.yyjk.doctor.base.BaseActivity;
import com.cyraren.yyjk.doctor.base.net.AppConstants;
import com.cyraren.yyjk.doctor.db.GreenDaoManager;
import com.cyraren.yyjk.doctor.ui.chat.ben.ChatEntity;
import com.cyraren.yyjk.doctor.ui.chat.ben.ConsultBean;
import com.cyraren.yyjk.doctor.ui.chat.fragment.FromFragment;
import com.cyraren.yyjk.doctor.ui.chat.fragment.ToFragment;
import com.cyraren.yyjk.doctor.ui.chat.util.CallManager;
import com.cyraren.yyjk.doctor.ui.chat.view.VideoCallActivity;
import com.cyraren.yyjk.doctor.ui.chat.view.VoiceCallActivity;
import com.cyraren.yyjk.doctor.ui.home.MainActivity;
import com.cyraren.yyjk.doctor.ui.home.ViewPagerAdapter;
import com.cyraren.yyjk.doctor.ui.home.bean.DoctorEntity;
import com.cyraren.yyjk.doctor.utils.DesUtils_New;
import com.cyraren.yyjk.doctor.utils.FileUtil;
import com.cyraren.yyjk.doctor.utils.SendMessage;
import com.cyraren.yyjk.doctor.utils.YYLog;
import com.cyraren.yyjk.doctor.widget.ItemDivider;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.vondear.rxtools.RxSPTool;
import com.vondear.rxtools.RxTool;
import com.vondear.rxtools.interfaces.OnDelayListener;
import com.vondear.rxtools.view.RxToast;
import com.vondear.rxtools.view.dialog.RxDialogLoading;
import com.vondear.rxtools.view.dialog.RxDialogSure;
import com.vondear.rxtools.view.dialog.RxDialogSureCancel;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps the parsed records in consultList and the last grouped rows in data. Click and refresh
 * handlers read both, so initData has to set them before any handler can run.
 */
public class VideoConsultActivity extends BaseActivity {

    @BindView(R.id.title_video_consult)
    SuperTextView titleVideoConsult;
    @BindView(R.id.recycle_video_consult)
    RecyclerView recycleVideoConsult;
    @BindView(R.id.all_video_consult)
    TextView allVideoConsult;
    @BindView(R.id.all_line_video_consult)
    View allLineVideoConsult;
    @BindView(R.id.failure_video_consult)
    TextView failureVideoConsult;
    @BindView(R.id.failure_line_video_consult)
    View failureLineVideoConsult;
    @BindView(R.id.success_video_consult)
    TextView successVideoConsult;
    @BindView(R.id.success_line_video_consult)
    View successLineVideoConsult;
    @BindView(R.id.smart_video_consult)
    SmartRefreshLayout smartVideoConsult;
    /**
     * Stroke colors for the age and sex badge in convert: blue for 男, pink for 女.
     */
    @BindColor(android.R.color.holo_blue_dark)
    int blue;
    @BindColor(R.color.pink)
    int pink;
    /**
     * primary colors the text of the selected filter tab and gray the unselected ones; see onClick
     * and clear.
     */
    @BindColor(R.color.colorPrimary)
    int primary;
    @BindColor(R.color.gray)
    int gray;
    @BindView(R.id.tab)
    TabLayout tab;
    @BindView(R.id.vp)
    ViewPager vp;
    /**
     * Full record list parsed in initData from raw video_test. The filter tabs and the first
     * refresh listener read it, so it has to be non-null once initData returns.
     */
    List<ConsultBean> consultList;
    /**
     * Scratch list reused by the unconnected and completed filters. It is cleared before each fill
     * so rows from an earlier filter don't remain.
     */
    List<ConsultBean> consultListTemp = new ArrayList<>();
    private ConsultAdapter consultAdapter;
    private View noDataView;
    /**
     * all, weeks and list are working buffers that changeData rebuilds on every call; their
     * contents reflect only the most recent call.
     */
    List<List<ConsultBean>> all;
    List<String> weeks;
    List<ConsultBean> list;
    /**
     * Rows last produced by changeData. The item click handler maps an adapter position to a
     * record through this list, so it has to match the rows the adapter was last given.
     */
    List<SectionBean> data;
    ConsultBean bean = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_consult);
        ButterKnife.bind(this);
        // Runs right after binding because it uses the bound views. It also creates noDataView and
        // consultAdapter, which onClick and the listeners depend on.
        initData();
        // Logs each stored chat entity between marker lines; this is output only and changes no
        // state.
        for (ChatEntity chatEntity : GreenDaoManager.getInstance().getmDaoSession().getChatEntityDao().loadAll()) {
            YYLog.i("----------------------------------开始------------------------");
            YYLog.i(chatEntity.toString());
            YYLog.i("----------------------------------结束------------------------");
        }
        // Assumes the doctor table holds at least one row, since get(0) throws
        // IndexOutOfBoundsException on an empty list. firstOpen reads the same first row.
        DoctorEntity doctorEntity = GreenDaoManager.getInstance().getmDaoSession().getDoctorEntityDao().loadAll().get(0);
        doctorEntity.getConsultpower();
        firstOpen();
        //viewpager
        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(new FromFragment());
        fragmentList.add(new ToFragment());
        ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(fragmentList, this, getSupportFragmentManager());
        vp.setAdapter(viewPagerAdapter);
        // Together with the next line, keeps the pager and tab strip in step both ways: swiping
        // selects the matching tab, and tapping a tab moves the pager.
        vp.setOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tab));
        tab.setOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(vp));
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Restores the switch state that the switch listener in initData saves under isConsult.
        // This happens each time the activity starts.
        boolean consult = RxSPTool.getBoolean(VideoConsultActivity.this, "isConsult");
        titleVideoConsult.setSwitchIsChecked(consult);
    }

    private void firstOpen() {
        // A consultpower of 0 shows a dialog that opens VideoSettingActivity instead of logging
        // in. Any other value logs in to the IM client, but only when no earlier login session
        // exists.
        if (GreenDaoManager.getInstance().getmDaoSession().getDoctorEntityDao().loadAll().get(0).getConsultpower() == 0) {
            RxDialogSure rxDialogSure = new RxDialogSure(this);
            rxDialogSure.setTitle("");
            rxDialogSure.setContent("您尚未开通咨询功能，此模块暂时无法使用，请点击直接进入或者进入我的页面咨询服务进行设置");
            rxDialogSure.setSure("现在去设置");
            rxDialogSure.setSureListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(VideoConsultActivity.this, VideoSettingActivity.class));
                }
            });
            rxDialogSure.show();
        } else {
            if (!EMClient.getInstance().isLoggedInBefore()) {
                // The IM account name is hxdoctor followed by the doctor's id, so id 15 gives
                // hxdoctor15. signUp registers this same name and then logs in with it.
                signIn("hxdoctor" + GreenDaoManager.getInstance().getmDaoSession().getDoctorEntityDao().loadAll().get(0).getId());
            }
        }
    }

    /**
     * 登陆
     *
     * @param name 环信账号
     */
    private void signIn(final String name) {
        // Logs in with password 0, the same value signUp encrypts and registers.
        EMClient.getInstance().login(name, "0", new EMCallBack() {
            @Override
            public void onSuccess() {
                YYLog.i("----------------------------------");
            }

            @Override
            public void onError(int i, String s) {
                YYLog.d(s);
                // Only codes 204 and 202 lead to registration followed by a new login. Any other
                // error is only logged.
                switch (i) {
                    case 204://如果用户没有找到
                        signUp(name);//去注册账号
                        break;
                    case 202://如果用户验证失败
                        signUp(name);//去注册账号
                        break;
                    default:

                        break;
                }
            }

            @Override
            public void onProgress(int i, String s) {
                YYLog.i(s + "*****************************");
            }
        });
    }

    /**
     * 注册账号
     *
     * @param name 环信账号
     */
    private void signUp(final String name) {
        try {
            // The account name and password are encrypted with a session key built from the same
            // three inputs. If building or encrypting throws, the exception is printed and no
            // request is sent.
            String account = DesUtils_New.encryptStr(name, DesUtils_New.makeSessionKey("tv", "SESSION_KEY_PASSWORD", "SESSION_KEY_SALT"));
            String password = DesUtils_New.encryptStr("0", DesUtils_New.makeSessionKey("tv", "SESSION_KEY_PASSWORD", "SESSION_KEY_SALT"));
            // A GET request with op=2 carrying the encrypted name and password; a result of 1
            // leads to a new signIn with the plain name.
            OkHttpUtils.get()
                    .url(AppConstants.IP + "health/tvindex.gl")
                    .addParams("op", "2")
                    .addParams("hxname", account)
                    .addParams("hxpwd", password)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            RxToast.info("咨询服务登录失败，请稍后重试");
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            // A null body is ignored with no message. A body that isn't JSON, or
                            // has no result field, ends in the JSONException handler. Any result
                            // other than 1 tells the doctor to contact support.
                            if (response != null) {
                                try {
                                    JSONObject jsonObject = new JSONObject(response);
                                    if (jsonObject.getString("result").equals("1")) {
                                        signIn(name);
                                    } else {
                                        RxToast.info("你暂时无法使用咨询功能，请直接联系客服人员");
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    private void signOut() {
        // Ends the IM session; success, error and progress are all ignored.
        EMClient.getInstance().logout(true, new EMCallBack() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onError(int i, String s) {

            }

            @Override
            public void onProgress(int i, String s) {

            }
        });
    }

    @OnClick({R.id.all_video_consult, R.id.failure_video_consult, R.id.success_video_consult})
    public void onClick(View view) {
        // clear first resets all three tabs to gray and hides their underlines, so only the tapped
        // tab ends up highlighted.
        clear();
        switch (view.getId()) {
            case R.id.all_video_consult:
                allLineVideoConsult.setVisibility(View.VISIBLE);
                allVideoConsult.setTextColor(primary);
                // The all tab regroups every record by week; with no records the adapter gets an
                // empty list and the empty view.
                if (consultList.size() != 0) {
                    consultAdapter.setNewData(changeData(consultList));
                    consultAdapter.notifyDataSetChanged();
                } else {
                    consultAdapter.setNewData(new ArrayList<SectionBean>());
                    consultAdapter.setEmptyView(noDataView);
                }
                break;
            case R.id.failure_video_consult:
                failureLineVideoConsult.setVisibility(View.VISIBLE);
                failureVideoConsult.setTextColor(primary);
                // Keeps the records whose getIsSuccess is false. For example, records [done,
                // missed, missed] leave two for this tab, and changeData groups only those, so
                // weeks without a missed record get no header.
                consultListTemp.clear();
                for (int i = 0; i < consultList.size(); i++) {
                    if (!consultList.get(i).getIsSuccess()) {
                        consultListTemp.add(consultList.get(i));
                    }
                }
                if (consultListTemp.size() == 0) {
                    consultAdapter.setNewData(new ArrayList<SectionBean>());
                    consultAdapter.setEmptyView(noDataView);
                } else {
                    consultAdapter.setNewData(changeData(consultListTemp));
                    consultAdapter.notifyDataSetChanged();
                }
                break;
            case R.id.success_video_consult:
                successLineVideoConsult.setVisibility(View.VISIBLE);
                successVideoConsult.setTextColor(primary);
                // Mirrors the unconnected filter but keeps only records whose getIsSuccess is
                // true.
                consultListTemp.clear();
                for (int i = 0; i < consultList.size(); i++) {
                    if (consultList.get(i).getIsSuccess()) {
                        consultListTemp.add(consultList.get(i));
                    }
                }
                if (consultListTemp.size() == 0) {
                    consultAdapter.setNewData(new ArrayList<SectionBean>());
                    consultAdapter.setEmptyView(noDataView);
                } else {
                    consultAdapter.setNewData(changeData(consultListTemp));
                    consultAdapter.notifyDataSetChanged();
                }
                break;
            default:
                break;
        }
    }


    /**
     * 初始化
     */
    private void initData() {
        // The left icon closes the activity. The switch writes its state to preferences under
        // isConsult, the key onStart reads back.
        titleVideoConsult.setLeftImageViewClickListener(new SuperTextView.OnLeftImageViewClickListener() {
            @Override
            public void onClickListener(ImageView imageView) {
                finish();
            }
        }).setSwitchCheckedChangeListener(new SuperTextView.OnSwitchCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    RxSPTool.putBoolean(VideoConsultActivity.this, "isConsult", true);
                } else {
                    RxSPTool.putBoolean(VideoConsultActivity.this, "isConsult", false);
                }
            }
        });
        Gson gson = new Gson();
        Type type = new TypeToken<List<ConsultBean>>() {
        }.getType();
        // Parses the bundled raw resource video_test as a JSON array of ConsultBean. The TypeToken
        // carries the generic List type that a plain class literal can't express.
        consultList = gson.fromJson(FileUtil.getRawFile(this, R.raw.video_test), type);
        recycleVideoConsult.setLayoutManager(new LinearLayoutManager(this));
        recycleVideoConsult.setHasFixedSize(true);

        // Inflates against the list's parent with attach set to false, so the view gets layout
        // params from that parent without being added to it. The adapter shows it when it has no
        // rows.
        noDataView = getLayoutInflater().inflate(R.layout.empty_view, (ViewGroup) recycleVideoConsult.getParent(), false);
        // With no records the adapter starts with null data and the empty view; otherwise it
        // starts with the rows grouped by week.
        if (consultList.size() == 0) {
            consultAdapter = new ConsultAdapter(null);
            consultAdapter.setEmptyView(noDataView);
        } else {
            consultAdapter = new ConsultAdapter(changeData(consultList));
        }
        recycleVideoConsult.setAdapter(consultAdapter);
        recycleVideoConsult.addItemDecoration(new ItemDivider()
                .setDividerColor(Color.parseColor("#e5e5e5"))
                .setDividerWith(1));
        // Turns off the load-more gesture on the refresh layout.
        smartVideoConsult.setEnableLoadmore(false);
        // Has to run after consultAdapter and noDataView exist, because it attaches listeners to
        // both.
        itemClick();
    }

    /**
     * 获取数据
     *
     * @return 数据
     */
    private List<ConsultBean> loadAll() {
        // Reads and parses the raw resource contact on every call; nothing is cached.
        Gson gson = new Gson();
        Type type = new TypeToken<List<ConsultBean>>() {
        }.getType();
        return gson.fromJson(FileUtil.getRawFile(this, R.raw.contact), type);
    }

    /**
     * One adapter row: either a header whose week string is in header, or a record held in t.
     * isHeader tells them apart.
     */
    private class SectionBean extends SectionEntity<ConsultBean> {
        public SectionBean(boolean isHeader, String header) {
            super(isHeader, header);
        }

        public SectionBean(ConsultBean consultBean) {
            super(consultBean);
        }


    }

    /**
     * 刷新和item点击事件
     */
    private void itemClick() {
        // This listener regroups consultList at once and ends the refresh. A second
        // setOnRefreshListener call further down sets another listener on the same layout.
        smartVideoConsult.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                if (consultList.size() == 0) {
                    consultAdapter.setNewData(new ArrayList<SectionBean>());
                    consultAdapter.setEmptyView(noDataView);
                    smartVideoConsult.finishRefresh(true);
                } else {
                    consultAdapter.setNewData(changeData(consultList));
                    consultAdapter.notifyDataSetChanged();
                    smartVideoConsult.finishRefresh(true);
                }
            }
        });


        // Tapping the empty view shows a loading dialog for 2000 ms. After that it refills the
        // list from consultList, or shows a toast when there are still no records.
        noDataView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final RxDialogLoading rxDialogLoading = new RxDialogLoading(VideoConsultActivity.this);
                rxDialogLoading.show();
                RxTool.delayToDo(2000, new OnDelayListener() {
                    @Override
                    public void doSomething() {
                        rxDialogLoading.cancel();
                        if (consultList.size() == 0) {
                            RxToast.info("我尝试过了真的没数据啊");
                        } else {
                            consultAdapter.setNewData(changeData(consultList));
                            consultAdapter.notifyDataSetChanged();
                        }
                    }
                });

            }
        });

        smartVideoConsult.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshlayout) {
                // Waits 3000 ms, ends the refresh, then reloads from the raw resource contact
                // rather than consultList. loadAll is called up to twice here, and it parses the
                // file each time.
                RxTool.delayToDo(3000, new OnDelayListener() {
                    @Override
                    public void doSomething() {
                        refreshlayout.finishRefresh();
                        if (loadAll().size() == 0) {
                            consultAdapter.setNewData(new ArrayList<SectionBean>());
                            consultAdapter.setEmptyView(noDataView);
                        } else {
                            consultAdapter.setNewData(changeData(loadAll()));
                            consultAdapter.notifyDataSetChanged();
                        }
                    }
                });

            }
        }).setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Ends the load-more after 1000 ms and reports that there is no more data; no
                // records are ever appended.
                refreshlayout.finishLoadmore(1000);
                RxToast.info("当前无更多数据");
            }
        });

        consultAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
                // Taps on header rows are ignored. position indexes data, which holds headers and
                // records in display order.
                if (!data.get(position).isHeader) {
                    final RxDialogSureCancel rxDialogSureCancel = new RxDialogSureCancel(VideoConsultActivity.this);
                    rxDialogSureCancel.setContent("请选择交流方式");
                    // The sure button starts a video call and the cancel button a voice call; each
                    // closes the dialog first. The callee id is hxperson followed by the record's
                    // chat id.
                    rxDialogSureCancel.setSure("视频交流");
                    rxDialogSureCancel.setCancel("语音交流");
                    rxDialogSureCancel.setSureListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            rxDialogSureCancel.cancel();
                            callVideo("hxperson"+data.get(position).t.getChatID());
                        }
                    });
                    rxDialogSureCancel.setCancelListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            rxDialogSureCancel.cancel();
                            SendMessage.ToDoctorWithAlias();
                            callVoice("hxperson"+data.get(position).t.getChatID());
                        }
                    });
                    rxDialogSureCancel.show();
                }
            }
        });
    }

    /**
     * 拨打视频
     */
    private void callVideo(String huanXinId) {
        // The intent carries no extras. The chat id, the outgoing flag and the call type go to the
        // CallManager singleton and are set before startActivity, so they are in place when the
        // call screen opens.
        Intent intent = new Intent(this, VideoCallActivity.class);
        CallManager.getInstance().setChatId(huanXinId);
        CallManager.getInstance().setInComingCall(false);
        CallManager.getInstance().setCallType(CallManager.CallType.VIDEO);
        startActivity(intent);
    }

    /**
     * 拨打语音
     */
    private void callVoice(String huanXinId) {
        // Same as callVideo, but with the VOICE call type and VoiceCallActivity.
        Intent intent = new Intent(this, VoiceCallActivity.class);
        CallManager.getInstance().setChatId(huanXinId);
        CallManager.getInstance().setInComingCall(false);
        CallManager.getInstance().setCallType(CallManager.CallType.VOICE);
        startActivity(intent);
    }

    /**
     * 数据转换方法
     *
     * @param consultBeanlist 需要被转换的数据
     * @return 按周分组后的数据
     */
    private List<SectionBean> changeData(List<ConsultBean> consultBeanlist) {
        // Collects the distinct weeks in the order they first appear in the input.
        weeks = new ArrayList<>();//日期集合
        for (int i = 0; i < consultBeanlist.size(); i++) {
            if (!weeks.contains(consultBeanlist.get(i).getWeek())) {
                weeks.add(consultBeanlist.get(i).getWeek());
            }
        }
        // Gathers the records for each week in their original order. For example, r0 in week A, r1
        // in week B and r2 in week A give weeks [A, B] and all [[r0, r2], [r1]].
        all = new ArrayList<>();
        for (int i = 0; i < weeks.size(); i++) {
            list = new ArrayList<>();
            for (int j = 0; j < consultBeanlist.size(); j++) {
                if (consultBeanlist.get(j).getWeek().equals(weeks.get(i))) {
                    list.add(consultBeanlist.get(j));
                }
            }
            all.add(list);
        }
        // Flattens the groups into one header followed by its records per week, so the example
        // gives A, r0, r2, B, r1. The same list is kept in data for the item click handler.
        data = new ArrayList<>();
        for (int i = 0; i < weeks.size(); i++) {
            data.add(new SectionBean(true, weeks.get(i)));
            for (int j = 0; j < all.get(i).size(); j++) {
                data.add(new SectionBean(all.get(i).get(j)));
            }
        }
        return data;
    }

    /**
     * Record rows use content_video_consult and week headers use header_video_consult. The section
     * base class chooses the layout from isHeader.
     */
    private class ConsultAdapter extends BaseSectionQuickAdapter<SectionBean, BaseViewHolder> {


        public ConsultAdapter(int layoutResId, int sectionHeadResId, List<SectionBean> data) {
            super(layoutResId, sectionHeadResId, data);
        }

        public ConsultAdapter(List<SectionBean> data) {
            super(R.layout.content_video_consult, R.layout.header_video_consult, data);
        }

        @Override
        protected void convertHead(BaseViewHolder baseViewHolder, SectionBean item) {
            // A header row shows the week string held in header.
            baseViewHolder.setText(R.id.tv_header_consult, item.header);
        }

        @Override
        protected void convert(BaseViewHolder helper, SectionBean item) {
            ConsultBean consultBean = item.t;
            SuperTextView ageSexView = helper.getView(R.id.sp_as_content_video_consult);
            // Shows age and sex in one badge. 男 outlines it in blue, 女 in pink, and any other
            // value skips the outline.
            ageSexView.setLeftString(consultBean.getAge() + "");
            ageSexView.setRightString(consultBean.getSex());
            switch (consultBean.getSex()) {
                case "男":
                    ageSexView.setShapeStrokeColor(blue);
                    ageSexView.useShape();
                    break;
                case "女":
                    ageSexView.setShapeStrokeColor(pink);
                    ageSexView.useShape();
                    break;
                default:
                    break;
            }
            // Completed records show 已完成 in green and all others 未接通 in red. The check mark is
            // visible only for completed records.
            if (consultBean.getIsSuccess()) {
                helper.setText(R.id.isSuccess_content_video_consult, "已完成")
                        .setTextColor(R.id.isSuccess_content_video_consult, Color.GREEN);
            } else {
                helper.setText(R.id.isSuccess_content_video_consult, "未接通")
                        .setTextColor(R.id.isSuccess_content_video_consult, Color.RED);
            }
            // The time line is the date, a tab, then start~end, so date D with times S and E shows
            // as D\tS~E.
            helper.setText(R.id.name_content_video_consult, consultBean.getName())
                    .setText(R.id.date_content_video_consult, consultBean.getDate() + "\t" + consultBean.getSTime() + "~" + consultBean.getETime())
                    .setVisible(R.id.isChecked_content_video_consult, consultBean.getIsSuccess());

        }
    }

    /**
     * 恢复
     */
    private void clear() {
        // Puts all three filter tabs back to the unselected look; onClick then highlights the
        // tapped one.
        allVideoConsult.setTextColor(gray);
        failureVideoConsult.setTextColor(gray);
        successVideoConsult.setTextColor(gray);

        allLineVideoConsult.setVisibility(View.GONE);
        failureLineVideoConsult.setVisibility(View.GONE);
        successLineVideoConsult.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Logs out of the IM client when the activity is destroyed, ending any session firstOpen
        // started.
        signOut();
    }

    @Override
    public void onBackPressed() {
        // super finishes this activity, then MainActivity is started explicitly.
        super.onBackPressed();
        startActivity(new Intent(this,MainActivity.class));
    }
}
