/*
 * Shows a paged list of videos fetched over HTTP, with pull-to-refresh and load-more, and opens a
 * player screen for a tapped item. onCreate binds the views, wires the refresh layout and list in
 * init, then asks for page 1 through getVideo. Each successful response appends its items to the
 * shared videos list and records total_page, and the load-more handler compares page with
 * total_page to decide whether to ask for the next page. Refresh sets page back to 1 and empties
 * the list before asking again. Tapping a row passes its video address, image and title to
 * VideoShowActivity, with a shared-element transition where the platform supports it.
 */
package com.cyraren.yyjk.doctor.ui.community;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.util.Pair;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.allen.library.SuperTextView;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cyraren.yyjk.doctor.R;
import com.cyraren.yyjk.doctor.base.BaseActivity;
import com.cyraren.yyjk.doctor.base.net.AppConstants;
import com.cyraren.yyjk.doctor.ui.community.bean.VideoBean;
import com.cyraren.yyjk.doctor.widget.ItemDivider;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.vondear.rxtools.view.RxToast;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Title：微课堂
 * Note：界面
 */
public class MicroClassActivity extends BaseActivity {

    @BindView(R.id.title)
    SuperTextView title;
    @BindView(R.id.recycle_video)
    RecyclerView recycleVideo;
    @BindView(R.id.smart_video)
    SmartRefreshLayout smartVideo;

    /**
     * Page number sent as the "page" query parameter; it starts at 1, load-more raises it and
     * refresh resets it.
     */
    int page = 1;
    /**
     * Page count from the last successful response; until one arrives it stays 1, so load-more
     * shows the no-more-data toast.
     */
    int total_page = 1;

    private VideoAdapter adapter;
    /**
     * This list is the adapter's data and jump reads it by adapter position, so the two must stay
     * in the same order.
     */
    private List<VideoBean> videos = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_micro_class);
        ButterKnife.bind(this);

        // init must run before getVideo because the response handler calls the adapter that init
        // creates.
        init();
        initTitle();
        getVideo();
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
        smartVideo.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh starts over: page goes back to 1 and the rows are emptied and redrawn at
                // once, so the new first page is not appended after old rows.
                page = 1;
                videos.clear();
                adapter.notifyDataSetChanged();
                getVideo();
                // The indicator stops right away; the request started above finishes later in its
                // own callback.
                refreshLayout.finishRefresh();
            }
        }).setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // Example: with page 2 and total_page 3 this asks for page 3; with page 3 and
                // total_page 3 it shows the toast instead.
                if (page < total_page) {
                    page++;
                    getVideo();
                } else {
                    RxToast.info("没有更多数据了");
                }
                refreshLayout.finishLoadmore();
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recycleVideo.setLayoutManager(layoutManager);
        // Created with no data; the first successful response hands it the videos list through
        // setNewData.
        adapter = new VideoAdapter(null);
        recycleVideo.setAdapter(adapter);
        recycleVideo.addItemDecoration(new ItemDivider().setDividerColor(0).setDividerWith(15));
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //开启跳转
                jump(view, position);
            }
        });
    }

    /**
     * 跳转
     *
     * @param view
     * @param position
     */
    private void jump(View view, int position) {
        // position is the adapter position, and it indexes videos because the adapter shows that
        // same list.
        Intent intent = new Intent(this, VideoShowActivity.class);
        intent.putExtra("TRANSITION", true);// 启用过渡效果
        intent.putExtra("url", videos.get(position).getVideo());
        intent.putExtra("img", videos.get(position).getImg());
        intent.putExtra("title", videos.get(position).getTitle());
        // 只有API >= 21 并且用户设置启用动画的情况下过渡动画才会生效
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The tapped row view is paired with the name "IMG_TRANSITION"; the shared-element
            // animation only matches a view on the next screen with that transition name.
            ActivityOptionsCompat optionsCompat = ActivityOptionsCompat.makeSceneTransitionAnimation(
                    this, new Pair<View, String>(view, "IMG_TRANSITION"));
            ActivityCompat.startActivity(this, intent, optionsCompat.toBundle());
        } else {
            // Below API 21 the screen starts normally with a fade in and fade out.
            startActivity(intent);
            overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
        }
    }

    /**
     * title:       获取微课堂视频
     * note：       视频获取
     */
    private void getVideo() {

        // Requests the current value of page, so callers set page before calling.
        OkHttpUtils.get().url(AppConstants.URL_VIDEO)
                .addHeader("device-code", "864166038346759")
                .addParams("page", String.valueOf(page))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On failure only a toast is shown; the list and total_page are left as
                        // they were.
                        RxToast.info("加载失败，请稍后重试");
                    }

                    @Override
                    public void onResponse(String response, int id) {

                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // A code of 0 means success; any other code shows the response's
                            // message field instead.
                            if (jsonObject.getInt("code") == 0) {

                                JSONObject result = jsonObject.getJSONObject("result");
                                JSONArray data = result.getJSONArray("data");

                                Gson gson = new Gson();
                                // The data array is turned back into JSON text by string
                                // concatenation, then Gson parses it into VideoBean objects.
                                List<VideoBean> videoList = gson.fromJson(data + "", new TypeToken<List<VideoBean>>() {
                                }.getType());
                                // Items are appended, so pages pile up in the order their
                                // responses arrive; only refresh empties the list.
                                videos.addAll(videoList);
                                // Read again on every success, so the last response decides how
                                // far load-more can go.
                                total_page = result.getInt("total_page");

                                // The adapter is given the same list instance, so later additions
                                // to videos appear after the next notify.
                                adapter.setNewData(videos);
                                // Redraws every row after the append.
                                adapter.notifyDataSetChanged();
                            } else {
                                RxToast.info(jsonObject.getString("message"));
                            }
                        } catch (JSONException e) {
                            // A malformed body or a missing key is only logged, with no toast.
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Binds each VideoBean to one item_video_list row: Glide loads its image into video_back and
     * its title goes into video_title.
     */
    class VideoAdapter extends BaseQuickAdapter<VideoBean, BaseViewHolder> {

        private VideoAdapter(@Nullable List<VideoBean> data) {
            super(R.layout.item_video_list, data);
        }

        @Override
        protected void convert(BaseViewHolder holder, VideoBean item) {
            Glide.with(MicroClassActivity.this).load(item.getImg())
                    .into((ImageView) holder.getView(R.id.video_back));
            holder.setText(R.id.video_title, item.getTitle());
        }
    }
}
