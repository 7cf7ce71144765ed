/*
 * Builds the community tab: a titled image carousel and a video list parsed with Gson from raw
 * JSON resources, a four-tile shortcut grid, and a list of two hard-coded peer posts. onCreateView
 * binds the annotated views, then calls init, initList and getVideo in that order. getVideo
 * depends on the video adapter that init creates, and the tap handlers read lists filled by these
 * methods. Taps open other activities and pass URLs, titles or a section name as intent extras.
 * onDestroyView releases the bound views.
 */
package com.cyraren.yyjk.doctor.ui.community;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.util.Pair;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.cyraren.yyjk.doctor.R;
import com.cyraren.yyjk.doctor.base.BaseFragment;
import com.cyraren.yyjk.doctor.ui.community.bean.PeerDynamicBean;
import com.cyraren.yyjk.doctor.ui.community.bean.Video;
import com.cyraren.yyjk.doctor.ui.home.BannerDetailsActivity;
import com.cyraren.yyjk.doctor.ui.home.EmptyActivity;
import com.cyraren.yyjk.doctor.ui.home.TopAdapter;
import com.cyraren.yyjk.doctor.ui.home.bean.BannerBean;
import com.cyraren.yyjk.doctor.ui.home.bean.Top;
import com.cyraren.yyjk.doctor.utils.FileUtil;
import com.cyraren.yyjk.doctor.widget.ItemDivider;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class CommunityFragment extends BaseFragment {
    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.classes)
    LinearLayout classes;
    private TopAdapter adapter;
    @BindView(R.id.recycle)
    RecyclerView recycle;
    @BindView(R.id.lin_follow)
    LinearLayout linFollow;
    @BindView(R.id.recycler_dynamic)
    RecyclerView recyclerDynamic;
    PeerDynamicAdapter peeradapter;
    List<PeerDynamicBean> list_peer;
    @BindView(R.id.recycler_video)
    RecyclerView recyclerVideo;
    /**
     * titles and banners are filled side by side from the same parsed list, so index i in each
     * describes the same slide.
     */
    private List<String> titles;
    private List<String> banners;
    VideoAdapter videoAdapter;

    int page = 1;
    int total_page = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_commubity, container, false);
        // Binding must come first, because init and initList dereference the @BindView fields
        // straight away.
        unbinder = ButterKnife.bind(this, view);
        //--------------------------------------------------解析json------------------------------
        init();
        //假数据
        initList();
        //视频组件
        getVideo();

        return view;

    }

    /**
     * Parses the slides from the raw lunbo resource. lists is final so the click listener can look
     * up the tapped slide by position, in the same order as titles and images.
     */
    public void init() {
        //------------------------------------轮播图-------------------------------------------
        //Gson解析轮播图
        final List<BannerBean.DataBean> lists = new Gson().fromJson(FileUtil.getRawFile(getContext(), R.raw.lunbo), BannerBean.class).getData();
        banners = new ArrayList<>();
        titles = new ArrayList<>();
        for (int i = 0; i < lists.size(); i++) {
            titles.add(lists.get(i).getTitle());
            banners.add(lists.get(i).getPath());
        }
        // Starts the carousel with the slide titles and image paths. BannerImageLoader draws the
        // images.
        banner.setImageLoader(new BannerImageLoader()).setBannerStyle(3)
                .setBannerTitles(titles)
                .setImages(banners)
                .start();
        //设置点击事件
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // position indexes lists in slide order, and that slide's url reaches
                // BannerDetailsActivity as the "url" extra.
                Intent i = new Intent(CommunityFragment.this.getActivity(), BannerDetailsActivity.class);
                i.putExtra("url", lists.get(position).getUrl());
                startActivity(i);
            }
        });

        //-------------------------------------和banner无关的东西--------------------------------------------------------
        //初始化数据
        List<Top> list = new ArrayList<>();
        // Four tiles in a four-column grid fill one row. The order here fixes the positions that
        // the click switch below relies on.
        list.add(new Top("同行动态", R.drawable.doctorcircle_tonghangdongtai));
        list.add(new Top("微课堂", R.drawable.doctorcircle_weiketang));
        list.add(new Top("医疗协作", R.drawable.doctorcircle_yiliaoxiez));
        list.add(new Top("病例讨论", R.drawable.doctorcircle_binglitaolun));

        //顶端适配器
        adapter = new TopAdapter(list, getContext());
        recycle.setAdapter(adapter);
        recycle.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        // A transparent divider of width 20 spaces the tiles without drawing a line.
        recycle.addItemDecoration(new ItemDivider().setDividerWith(20).setDividerColor(Color.TRANSPARENT));
        //设置点击事件
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Position 1, the second tile, opens MicroClassActivity directly. Positions 0, 2
                // and 3 open EmptyActivity with a "name" extra equal to that tile's label. Any
                // other position does nothing.
                switch (position) {
                    case 1:
                        startActivity(new Intent(CommunityFragment.this.getActivity(), MicroClassActivity.class));
                        break;
                    case 0:
                        Intent intent1 = new Intent();
                        intent1.putExtra("name", "同行动态");
                        intent1.setClass(CommunityFragment.this.getActivity(), EmptyActivity.class);
                        startActivity(intent1);
                        break;
                    case 2:
                        Intent intent2 = new Intent();
                        intent2.putExtra("name", "医疗协作");
                        intent2.setClass(CommunityFragment.this.getActivity(), EmptyActivity.class);
                        startActivity(intent2);
                        break;
                    case 3:
                        Intent intent3 = new Intent();
                        intent3.putExtra("name", "病例讨论");
                        intent3.setClass(CommunityFragment.this.getActivity(), EmptyActivity.class);
                        startActivity(intent3);
                        break;
                }
            }
        });
        //微课
        classes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The classes row is a second way into MicroClassActivity, the same screen as grid
                // position 1.
                Intent intent = new Intent(CommunityFragment.this.getActivity(), MicroClassActivity.class);
                startActivity(intent);
            }
        });
        //-------------------------------------视频-------------------------------------------------------------
        recyclerVideo.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerVideo.addItemDecoration(new ItemDivider().setDividerColor(Color.TRANSPARENT).setDividerWith(30));
        // Created without data. getVideo supplies the list after init returns, so getVideo must
        // not run before init, or videoAdapter is still null.
        videoAdapter = new VideoAdapter(null);
        // With nested scrolling off, the video list does not pass its scroll events to a
        // nested-scrolling parent.
        recyclerVideo.setNestedScrollingEnabled(false);
        recyclerVideo.setAdapter(videoAdapter);
        videoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                jump(view, position);
            }
        });
    }

    /**
     * position indexes videos, the same list passed to videoAdapter, so the tapped row
     * and the entry match.
     */
    private void jump(View view, int position) {
        Intent intent = new Intent(getActivity(), VideoShowActivity.class);
        // "TRANSITION" is always true here. The URL, cover image and title extras all come from
        // the entry at position.
        intent.putExtra("TRANSITION", true);
        intent.putExtra("url", videos.get(position).getFlashUrl());
        intent.putExtra("img", videos.get(position).getImgUrl());
        intent.putExtra("title", videos.get(position).getTitle());
        // Shared-element animations need API 21 (LOLLIPOP). On those devices the tapped row view
        // is paired with the name IMG_TRANSITION; older devices get a plain start with fade in and
        // fade out.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Pair pair = new Pair<>(view, "IMG_TRANSITION");
            ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(), pair);
            ActivityCompat.startActivity(getActivity(), intent, options.toBundle());
        } else {
            getActivity().startActivity(intent);
            getActivity().overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
        }

    }

    /**
     * Owned by the fragment and refilled in place by getVideo. jump reads it by position.
     */
    private List<Video.VideoBean> videos = new ArrayList<>();

    private void getVideo() {
        // Clearing before addAll keeps a repeated call from doubling the entries.
        videos.clear();
        videos.addAll(new Gson().fromJson(FileUtil.getRawFile(getActivity(), R.raw.video), Video.class).getVideo());
        // Hands the list to the adapter, then requests a full redraw of the rows.
        videoAdapter.setNewData(videos);
        videoAdapter.notifyDataSetChanged();
    }

    /**
     * Builds two fixed sample entries into list_peer and sets up recyclerDynamic's layout, grey
     * divider and adapter.
     */
    public void initList() {
        // A new list is built on each call, so the adapter below always receives exactly these two
        // sample rows.
        list_peer = new ArrayList<>();
        PeerDynamicBean dyna = new PeerDynamicBean();
        dyna.setTime("2016-11-3");
        dyna.setName("王晓华");
        dyna.setCity("南阳");
        dyna.setKeshi("中医门诊");
        dyna.setPosition("主任医师");
        dyna.setCommentNum("12");
        dyna.setLikeNum("8");
        dyna.setContent("正常生育需要以下4个条件：1.女方有正常成熟的卵子排出；2.同房时，男方能射精，且精液里含有形态...");
        PeerDynamicBean dyna1 = new PeerDynamicBean();
        dyna1.setTime("2016-11-1");
        dyna1.setName("刘建国");
        dyna1.setCity("郑州");
        dyna1.setKeshi("妇科");
        dyna1.setPosition("主任中医师");
        dyna1.setCommentNum("23");
        dyna1.setContent("正常生育需要以下4个条件：1.女方有正常成熟的卵子排出；2.同房时，男方能射精，且精液里含有形态...");
        dyna1.setLikeNum("2");
        list_peer.add(dyna);
        list_peer.add(dyna1);
        //设置线性管理器
        recyclerDynamic.setLayoutManager(new LinearLayoutManager(getActivity()));
        // A light grey line one unit wide separates the posts. A second call would add another
        // divider decoration on top of this one.
        recyclerDynamic.addItemDecoration(new ItemDivider().setDividerColor(Color.parseColor("#d8d8d8")).setDividerWith(1));
        peeradapter = new PeerDynamicAdapter(list_peer);
        recyclerDynamic.setAdapter(peeradapter);
    }

    /**
     * Row adapter for the peer posts using layout item_list_thdt. convert copies eight bean fields
     * into the matching text views.
     */
    class PeerDynamicAdapter extends BaseQuickAdapter<PeerDynamicBean, BaseViewHolder> {
        private PeerDynamicAdapter(@Nullable List<PeerDynamicBean> data) {
            super(R.layout.item_list_thdt, data);
        }

        @Override
        protected void convert(final BaseViewHolder helper, PeerDynamicBean item) {
            helper.setText(R.id.doc_name, item.getName())
                    .setText(R.id.doc_zhicheng, item.getPosition())
                    .setText(R.id.doc_time, item.getTime())
                    .setText(R.id.doc_content, item.getContent())
                    .setText(R.id.doc_city, item.getCity())
                    .setText(R.id.doc_like_Num, item.getLikeNum())
                    .setText(R.id.doc_comment_Num, item.getCommentNum())
                    .setText(R.id.doc_keshi, item.getKeshi());

        }

    }

    /**
     * Row adapter for the video list using layout item_video_list, filled by getVideo through
     * setNewData.
     */
    class VideoAdapter extends BaseQuickAdapter<Video.VideoBean, BaseViewHolder> {

        public VideoAdapter(@Nullable List<Video.VideoBean> data) {
            super(R.layout.item_video_list, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, Video.VideoBean item) {
            //加载图片
            Glide.with(CommunityFragment.this.getActivity()).load(item.getImgUrl()).into((ImageView) helper.getView(R.id.video_back));
            //设置文字
            helper.setText(R.id.video_title, item.getTitle());
        }
    }

    //自定义一个类，继承ImageLoader，并写一个方法加载图片
    private class BannerImageLoader extends ImageLoader {

        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {

            //Glide 加载图片简单用法
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // The cast holds because setImages was given the banners list of String paths.
            // CENTER_CROP fills the slide and crops the overflow.
            Glide.with(CommunityFragment.this.getActivity()).load((String) path).into(imageView);
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views. A second call on the same unbinder throws.
        unbinder.unbind();
    }
}
