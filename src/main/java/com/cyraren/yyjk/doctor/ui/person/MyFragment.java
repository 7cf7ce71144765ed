/*
 * Builds the doctor's profile tab from three parts. A header shows name, title, hospital,
 * department, a count and an avatar, a four-column grid holds eight shortcuts, and four rows open
 * other screens. onCreateView inflates and binds the layout, then initData fills topList from two
 * parallel arrays and init hands it to the grid adapter. onStart reloads the first stored doctor
 * and refills the header each time the tab starts, so changes saved on other screens show on
 * return. Every navigation goes through openActivity.
 */
package com.cyraren.yyjk.doctor.ui.person;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.allen.library.SuperTextView;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyraren.yyjk.doctor.R;
import com.cyraren.yyjk.doctor.base.net.AppConstants;
import com.cyraren.yyjk.doctor.db.GreenDaoManager;
import com.cyraren.yyjk.doctor.ui.chat.VideoSettingActivity;
import com.cyraren.yyjk.doctor.ui.home.CommentActivity;
import com.cyraren.yyjk.doctor.ui.home.TopAdapter;
import com.cyraren.yyjk.doctor.ui.home.bean.DoctorEntity;
import com.cyraren.yyjk.doctor.ui.home.bean.Top;
import com.cyraren.yyjk.doctor.utils.GlideCircleTransform;
import com.vondear.rxtools.RxDeviceTool;
import com.vondear.rxtools.view.RxToast;

import java.util.ArrayList;
import java.util.List;

/**
 * A simple {@link Fragment} subclass.
 */
public class MyFragment extends Fragment {

    @BindView(R.id.img_header)
    ImageView imgHeader;
    @BindView(R.id.super_doc_header)
    SuperTextView superDocHeader;
    @BindView(R.id.state)
    ImageView state;
    @BindView(R.id.super_count_header)
    SuperTextView superCountHeader;
    @BindView(R.id.my_evaluate)
    SuperTextView myEvaluate;
    @BindView(R.id.my_QRcode)
    SuperTextView myQRcode;
    @BindView(R.id.supertext)
    SuperTextView supertext;
    @BindView(R.id.recycle)
    RecyclerView recycle;
    @BindView(R.id.my_advice)
    SuperTextView myAdvice;
    @BindView(R.id.my_about)
    SuperTextView myAbout;
    Unbinder unbinder;
    /**
     * Icons for the grid, paired by index with texts. initData loops over this array, so texts
     * must be at least as long. An item's position is the index used by the click switch in init.
     */
    private int[] IconIds = {R.drawable.mine_gerenziliao, R.drawable.mine_wodeqianbao, R.drawable.mine_wodexiangce,
            R.drawable.mine_wodewenzhang, R.drawable.mine_shipinwenz, R.drawable.mine_fenxiangjiangli,
            R.drawable.mine_kefu, R.drawable.mine_shezhi};
    List<Top> topList;
    private String[] texts = new String[]{"个人资料", "我的钱包", "我的相册", "我的文章", "视频问诊", "分享奖励", "帮助中心", "设置"};
    private TopAdapter topAdapter;
    private View inflate;
    DoctorEntity doctorEntity;

    public MyFragment() {
        // Required empty public constructor
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        inflate = inflater.inflate(R.layout.fragment_my, container, false);
        // The Unbinder is kept so onDestroyView can release the views; binding has to come before
        // init, which uses recycle.
        unbinder = ButterKnife.bind(this, inflate);
        initData();
        init();
        return inflate;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Needs at least one row in the doctor table, or get(0) throws when the tab starts.
        doctorEntity = GreenDaoManager.getInstance().getmDaoSession().getDoctorEntityDao().loadAll().get(0);
        setInfo();
    }

    public void initData() {
        topList = new ArrayList<>();
        for (int i = 0; i < IconIds.length; i++) {
            Top top = new Top();
            top.setName(texts[i]);
            top.setImg(IconIds[i]);
            topList.add(top);
        }
    }

    @OnClick({R.id.my_evaluate, R.id.my_QRcode, R.id.my_advice, R.id.my_about})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.my_evaluate:
                openActivity(CommentActivity.class, null);
                break;
            case R.id.my_QRcode:
                openActivity(PersonCodeActivity.class, null);
                break;
            case R.id.my_advice:
                openActivity(AdviceFeedbackActivity.class, null);
                break;
            case R.id.my_about:
                openActivity(AboutActivity.class, null);
                break;
            default:
                break;
        }
    }

    /**
     * Depends on doctorEntity from onStart and on views bound in onCreateView, so it can only run
     * after both. The count is turned into text by concatenation, so a count of 12 shows as "12".
     * The avatar URL is IMG_IP followed by the stored image path, drawn through
     * GlideCircleTransform.
     */
    public void setInfo() {
        superDocHeader.setLeftString(doctorEntity.getName());
        superDocHeader.setCenterString(doctorEntity.getZhich());
        supertext.setLeftTopString(doctorEntity.getHospitalname());
        supertext.setLeftString(doctorEntity.getHosdeptname());
        superCountHeader.setLeftTopString(doctorEntity.getYynum() + "");
        Glide.with(getActivity()).
                load(AppConstants.IMG_IP + doctorEntity.getImage())
                .transform(new GlideCircleTransform(getContext())).
                into(imgHeader);
    }

    public void init() {
        // Four columns for eight items gives two rows; positions 0 to 3 form the first row.
        recycle.setLayoutManager(new GridLayoutManager(getContext(), 4));
        topAdapter = new TopAdapter(topList, getActivity());
        recycle.setAdapter(topAdapter);
        topAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Positions follow the order of texts: 0 is the first label and 7 the last.
                // Position 5 only shows a toast, and 6 places a phone call to a fixed number
                // instead of opening a screen.
                switch (position) {
                    case 0:
                        openActivity(PersonalInfoActivity.class, null);
                        break;
                    case 1:
                        openActivity(MyWalletActivity.class, null);
                        break;
                    case 2:
                        openActivity(PersonAlbumActivity.class, null);
                        break;
                    case 3:
                        openActivity(PersonArticleActivity.class, null);
                        break;
                    case 4:
                        openActivity(VideoSettingActivity.class, null);
                        break;
                    case 5:
                        RxToast.info("功能待开发");
                        break;
                    case 6:
                        RxDeviceTool.callPhone(getActivity(), "118114");
                        break;
                    case 7:
                        openActivity(SettingsActivity.class, null);

                        break;
                }

            }


        });
    }

    /**
     * pBundle may be null, in which case the intent carries no extras; every caller here passes
     * null.
     */
    protected void openActivity(Class<?> pClass, Bundle pBundle) {
        Intent intent = new Intent(getActivity(), pClass);
        if (pBundle != null) {
            intent.putExtras(pBundle);
        }
        startActivity(intent);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views when the view is destroyed; unbinding a second time would throw.
        unbinder.unbind();
    }
}
