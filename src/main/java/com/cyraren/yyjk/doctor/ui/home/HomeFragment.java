/*
 * Builds the home screen. It has a banner of three bundled images and a four-item shortcut grid.
 * It also shows a list of the doctor's comments fetched over HTTP, a list of articles parsed from
 * a bundled JSON resource, and a vertical ticker of locally stored notifications. onCreateView
 * runs initData, then init, then getComment, because each step uses what the one before set up.
 * Between onStart and onStop the fragment is subscribed to EventBus. A "message" BottomEvent
 * updates the unread badge and rebuilds the ticker, and onStart also recounts unread notifications
 * from the database. Bound views are released in onDestroyView.
 */
package com.cyraren.yyjk.doctor.ui.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chaychan.library.BottomBarItem;
import com.google.gson.Gson;
import com.cyraren.yyjk.doctor.R;
import com.cyraren.yyjk.doctor.base.BaseFragment;
import com.cyraren.yyjk.doctor.base.net.AppConstants;
import com.cyraren.yyjk.doctor.db.GreenDaoManager;
import com.cyraren.yyjk.doctor.db.NotificationBean;
import com.cyraren.yyjk.doctor.ui.chat.VideoConsultActivity;
import com.cyraren.yyjk.doctor.ui.home.bean.ArticleBean;
import com.cyraren.yyjk.doctor.ui.home.bean.BottomEvent;
import com.cyraren.yyjk.doctor.ui.home.bean.CommentDoctor;
import com.cyraren.yyjk.doctor.ui.home.bean.DoctorEntity;
import com.cyraren.yyjk.doctor.ui.home.bean.InformationBean;
import com.cyraren.yyjk.doctor.ui.home.bean.Top;
import com.cyraren.yyjk.doctor.ui.message.MessageActivity;
import com.cyraren.yyjk.doctor.ui.person.PersonCodeActivity;
import com.cyraren.yyjk.doctor.utils.FileUtil;
import com.cyraren.yyjk.doctor.utils.GlideCircleTransform;
import com.cyraren.yyjk.doctor.utils.YYLog;
import com.vondear.rxtools.view.RxTextViewVerticalMore;
import com.vondear.rxtools.view.RxToast;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeFragment extends BaseFragment {


    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.recycler_top)
    RecyclerView recyclerTop;
    @BindView(R.id.recycle_center)
    RecyclerView recycleCenter;
    @BindView(R.id.home_code)
    ImageView home_code;
    @BindView(R.id.recyclerView_bottom)
    RecyclerView recyclerViewBottom;
    @BindView(R.id.upview1)
    RxTextViewVerticalMore mUpview1;
    @BindView(R.id.home_message)
    BottomBarItem message;
    @BindView(R.id.lin_consult)
    LinearLayout linConsult;
    @BindView(R.id.lin_hzfk)
    LinearLayout linHzfk;
    Unbinder unbinder;
    /**
     * Drawable resource ids, not URLs; BannerImageLoader depends on this and casts each entry to
     * Integer.
     */
    List<Integer> banners;
    List<Top> topList;
    private View rootView;
    CommentDoctor commentDoctor;
    private CenterAdapter commentAdapter;
    /**
     * Last comment list parsed by getComment; empty until a successful response arrives.
     */
    List<CommentDoctor.DataBean> dataList;
    DoctorEntity doctorEntity;
    List<ArticleBean.MessageBean.ListBean> list;
    /**
     * Reloaded from the database by both initMarquee and onStart, so it reflects whatever was
     * stored at the most recent of those calls.
     */
    List<NotificationBean> notifications;
    private List<View> views;
    MainActivity activity;
    /**
     * Parallel to texts: index i of each array gives the icon and label of the i-th shortcut.
     * texts must be at least as long as IconIds, or initData goes out of bounds.
     */
    private int[] IconIds = {R.drawable.home_yuyueguanli, R.drawable.home_suifangguanli, R.drawable.home_bingliguanli,
            R.drawable.home_xueshuguanli};
    private String[] texts = {"预约管理", "随访管理", "患者管理", "学术管理"};
    Intent intent;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_home, container, false);
        // Needs at least one stored doctor record; with an empty table get(0) throws and the
        // screen cannot open.
        doctorEntity = GreenDaoManager.getInstance().getmDaoSession().getDoctorEntityDao().loadAll().get(0);
        unbinder = ButterKnife.bind(this, rootView);
        activity = (MainActivity) getActivity();
        initData();
        init();
        // Runs after init because its callbacks write into commentAdapter.
        getComment();
        return rootView;
    }

    private void init() {
        // The banner receives resource ids from initData, which must already have filled banners.
        banner.setImageLoader(new BannerImageLoader());
        banner.setImages(banners);
        banner.start();
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                RxToast.info("健康医家");
            }
        });
        //首页上边的
        recyclerTop.setLayoutManager(new GridLayoutManager(getContext(), 4));
        TopAdapter topAdapter = new TopAdapter(topList, getActivity());
        recyclerTop.setAdapter(topAdapter);
        //监听事件
        topAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Positions follow the order of topList built in initData. Position 0 opens the
                // orders screen. Positions 1 to 3 open the same placeholder screen, passing the
                // matching label from texts as its "name" extra.
                switch (position) {
                    case 0:
                        openActivity(OrdersActivity.class, null);
                        break;
                    case 1:
                        Intent intent = new Intent();
                        intent.putExtra("name", "随访管理");
                        intent.setClass(getActivity(), EmptyActivity.class);
                        startActivity(intent);
                        break;
                    case 2:
                        Intent intent2 = new Intent();
                        intent2.putExtra("name", "患者管理");
                        intent2.setClass(getActivity(), EmptyActivity.class);
                        startActivity(intent2);
                        break;
                    case 3:
                        Intent intent3 = new Intent();
                        intent3.putExtra("name", "学术管理");
                        intent3.setClass(getActivity(), EmptyActivity.class);
                        startActivity(intent3);
                        break;
                }
            }
        });
        //中边的recycler
        recycleCenter.setLayoutManager(new LinearLayoutManager(getContext()));
        recycleCenter.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        // Starts with no data; getComment later fills it with setNewData or gives it an empty
        // view.
        commentAdapter = new CenterAdapter(null);
        recycleCenter.setAdapter(commentAdapter);
        //最底下的recyclerView
        recyclerViewBottom.setItemAnimator(new DefaultItemAnimator());
        recyclerViewBottom.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerViewBottom.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        Gson gson = new Gson();
        // The article list comes from a bundled raw JSON file, not from the network, so it is the
        // same on every launch.
        InformationBean result = gson.fromJson(FileUtil.getRawFile(getContext(), R.raw.zs), InformationBean.class);
        BottomAdapter bottomAdapter = new BottomAdapter(result.getMessage().getList());
        recyclerViewBottom.setAdapter(bottomAdapter);
        bottomAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
               Intent intent =new Intent(getActivity(), WebShowActivity.class);
                intent.putExtra("type", 1);
                startActivity(intent);
            }
        });
        initMarquee();
    }

    @OnClick({R.id.ai_helper, R.id.home_code, R.id.home_message, R.id.lin_hzfk, R.id.out_call_plan, R.id.video_inquiry})
    public void onClick(View view) {
        // Clicks are told apart by view id; ai_helper only shows a toast.
        switch (view.getId()) {
            case R.id.home_code:
                openActivity(PersonCodeActivity.class, null);
                break;
            case R.id.lin_hzfk:
                openActivity(CommentActivity.class, null);
                break;
            case R.id.out_call_plan:
                openActivity(VisitPlanActivity.class, null);
                break;
            case R.id.home_message:
                openActivity(MessageActivity.class, null);
                break;
            case R.id.video_inquiry:
                openActivity(VideoConsultActivity.class, null);
                break;
            case R.id.ai_helper:
                RxToast.info("功能待开发");
                break;
        }
    }

    /**
     * Rebuilds the ticker from scratch on each call, inflating one row per stored notification and
     * showing its content. With no notifications, a single welcome row is shown instead, so the
     * ticker never gets an empty list.
     */
    private void initMarquee() {
        views = new ArrayList<>();
        notifications = GreenDaoManager.getInstance().getmDaoSession().getNotificationBeanDao().loadAll();
        // This first inflated row is used only when there are no notifications; otherwise each
        // notification gets its own row.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_view, null);
        TextView tv = view.findViewById(R.id.tv1);
        if (notifications.size() == 0) {
            tv.setText("欢迎使用医家互联");
            views.add(view);
        } else {
            for (int i = 0; i < notifications.size(); i++) {
                View view1 = LayoutInflater.from(getActivity()).inflate(R.layout.item_view, null);
                TextView textView = view1.findViewById(R.id.tv1);
                textView.setText(notifications.get(i).getContent());
                views.add(view1);
            }
        }
        mUpview1.setViews(views);
        mUpview1.setOnItemClickListener(new RxTextViewVerticalMore.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View view) {


            }
        });

    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with the unregister in onStop so the fragment is registered once while visible;
        // EventBus throws if the same subscriber is registered twice.
        EventBus.getDefault().register(this);
        notifications = GreenDaoManager.getInstance().getmDaoSession().getNotificationBeanDao().loadAll();
        // Counts notifications whose focus flag is false. For example, 5 stored with 2 focused
        // gives a badge of 3.
        int unreadCount = 0;
        for (int i = 0; i < notifications.size(); i++) {
            if (!notifications.get(i).getIsFocus()) {
                unreadCount++;
            }
        }
        //设置下标
        message.setUnreadNum(unreadCount);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * MAIN delivery runs this on the UI thread, so it may change views whatever thread posted the
     * event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void UpdateBottom(BottomEvent event) {
        String type = event.getType();
        // Only the "message" type is handled and others are ignored; a null type would throw in
        // the string switch.
        switch (type) {
            case "message":
                // The badge takes the count carried by the event and is not recounted from the
                // database, while the ticker is rebuilt from stored rows.
                message.setUnreadNum(event.getNum());
                initMarquee();
                break;
        }
    }

    private void initData() {
        banners = new ArrayList<>();
        topList = new ArrayList<>();
        banners.add(R.drawable.banner_first);
        banners.add(R.drawable.banner_two);
        banners.add(R.drawable.banner_three);
        // Builds one Top per icon, giving four shortcuts that match the four positions handled in
        // init's click switch.
        for (int i = 0; i < IconIds.length; i++) {
            Top top = new Top();
            top.setName(texts[i]);
            top.setImg(IconIds[i]);
            topList.add(top);
        }

    }

    private class BannerImageLoader extends com.youth.banner.loader.ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            // FIT_XY stretches each image to fill the banner regardless of aspect ratio.
            Glide.with(getActivity()).load(((Integer) path)).into(imageView);
        }
    }

    private class CenterAdapter extends BaseQuickAdapter<CommentDoctor.DataBean, BaseViewHolder> {
        public CenterAdapter(@Nullable List<CommentDoctor.DataBean> data) {
            super(R.layout.item_center_recycle, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, CommentDoctor.DataBean item) {
            // Creation time is read as milliseconds since the epoch and shown to the minute.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            String time = simpleDateFormat.format(new Date(item.getCreateTime()));
            helper.setText(R.id.user_name, item.getContentList().get(0).getTypeName()).
                    setText(R.id.time, time).
                    setText(R.id.content, item.getContentList().get(0).getContent()).
                    setText(R.id.com_num,"" + item.getContentList().get(0).getReplyNum()).
                    setRating(R.id.level, (float) item.getGradesAvg());
            ImageView imageView = helper.getView(R.id.head);
            // The same head image serves as placeholder and error image, so a missing or failed
            // photo still shows a round avatar.
            Glide.with(getActivity()).load(item.getContentList().get(0).getTypePhotos())
                    .placeholder(R.drawable.home_touxiang).error(R.drawable.home_touxiang)
                    .transform(new GlideCircleTransform(getActivity())).into(imageView);
        }
    }

    class BottomAdapter extends BaseQuickAdapter<InformationBean.MessageBean.ListBean, BaseViewHolder> {
        public BottomAdapter(@Nullable List<InformationBean.MessageBean.ListBean> data) {
            super(R.layout.item_recycle_case, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, InformationBean.MessageBean.ListBean item) {
            helper.setText(R.id.title_bottom_recycle, item.getTitle())
                    .setText(R.id.time, item.getCreated());
            //加载缩略图
            ImageView imageView = helper.getView(R.id.img);
            Glide.with(getActivity()).load(item.getThumbnail()).into(imageView);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields. Callbacks from getComment touch only commentAdapter and
        // check isAdded, not these fields.
        unbinder.unbind();
    }

    /**
     * Requests page 1, type 2 of this doctor's comments. Only resultCode "000" with unencrypted
     * data updates the list. Other codes leave it as it is; a parse error shows the empty view.
     */
    private void getComment() {
        // Reads the doctor id from the database again instead of using doctorEntity; this needs
        // the same non-empty table as onCreateView.
        String doctorId = GreenDaoManager.getInstance().getmDaoSession().getDoctorEntityDao().loadAll().get(0).getId();
        //查评价
        OkHttpUtils.get().url(AppConstants.COMMENT).addParams("doctorId", doctorId)
                .addParams("thisPage", String.valueOf(1))
                .addParams("type", String.valueOf(2)).build().execute(new StringCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
                YYLog.e(e.getMessage());
                // The reply may come after the fragment has left its activity; then there is
                // nothing to show it in.
                if (!isAdded()) {
                    return;
                }
                View view = LayoutInflater.from(getActivity()).inflate(R.layout.empty_comment, null);
                commentAdapter.setEmptyView(view);
            }

            @Override
            public void onResponse(final String response, int id) {
                Log.d("---suc", response);
                if (!isAdded()) {
                    return;
                }
                try {
                    if (response != null) {
                        JSONObject jsonObject = new JSONObject(response);
                        String resultCode = jsonObject.getString("resultCode");
                        boolean encrypted = jsonObject.getBoolean("isEncrypted");
                        // Encrypted replies only show a toast; the list keeps its current state.
                        if (encrypted) {
                            RxToast.info("现在需要解密");
                        } else {
                            if (resultCode.equals("000")) {
                                final String res = jsonObject.getString("resBusinessStr");
                                // The server sends the text "null" when there are no comments, and
                                // this path shows the empty view.
                                if (res.equals("null")) {
                                    View view = LayoutInflater.from(getContext()).inflate(R.layout.empty_comment, null);
                                    commentAdapter.setEmptyView(view);
                                } else {
                                    Gson gson = new Gson();
                                    commentDoctor = gson.fromJson(res, CommentDoctor.class);
                                    dataList = commentDoctor.getData();
                                    if (dataList.size() == 0) {
                                        View view = LayoutInflater.from(getActivity()).inflate(R.layout.empty_comment, null);
                                        commentAdapter.setEmptyView(view);
                                    } else {
                                        // The parsed list replaces the adapter's data, and the
                                        // click listener is attached only once data exists.
                                        commentAdapter.setNewData(dataList);
                                        commentAdapter.notifyDataSetChanged();
                                        commentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                            @Override
                                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                                Intent intent = new Intent(getActivity(), CommentDetailsActivity.class);
                                                // The detail screen receives the full raw reply and
                                                // the clicked position, so it can parse the reply
                                                // again and pick the same entry.
                                                intent.putExtra("position", position);
                                                intent.putExtra("response", res);
                                                startActivity(intent);
                                            }
                                        });
                                    }
                                }
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    View view = LayoutInflater.from(getActivity()).inflate(R.layout.empty_comment, null);
                    commentAdapter.setEmptyView(view);
                }
            }
        });
    }
}
