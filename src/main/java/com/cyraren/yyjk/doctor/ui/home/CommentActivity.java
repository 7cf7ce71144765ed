/*
 * Shows the current doctor's patient reviews in a list and opens one in CommentDetailsActivity
 * when it is tapped. onCreate binds the views, then runs initTitle, init and getComment in that
 * order. init shows the loading dialog and attaches an adapter with no rows. Later, getComment's
 * GET request cancels the dialog and either fills that adapter or gives it the empty view. For a
 * tapped row, its index and the whole raw business JSON string are passed on, so the details
 * screen parses the same data again and picks its row by that index.
 */
package com.cyraren.yyjk.doctor.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.allen.library.SuperTextView;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.cyraren.yyjk.doctor.R;
import com.cyraren.yyjk.doctor.base.BaseActivity;
import com.cyraren.yyjk.doctor.base.net.AppConstants;
import com.cyraren.yyjk.doctor.db.GreenDaoManager;
import com.cyraren.yyjk.doctor.ui.home.bean.CommentDoctor;
import com.cyraren.yyjk.doctor.utils.GlideCircleTransform;
import com.cyraren.yyjk.doctor.utils.YYLog;
import com.vondear.rxtools.view.RxToast;
import com.vondear.rxtools.view.dialog.RxDialogLoading;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功    能：评价
 */
public class CommentActivity extends BaseActivity {

    @BindView(R.id.title)
    SuperTextView title;
    @BindView(R.id.recycle_comment)
    RecyclerView recycleComment;

    /**
     * Null until a response with rows arrives. The adapter is built while this is still null and
     * receives the parsed list later through setNewData.
     */
    List<CommentDoctor.DataBean> dataList;
    /**
     * Parsed business payload. Only its data list is used, and that list is what the adapter
     * shows.
     */
    CommentDoctor commentDoctor;
    CenterAdapter commentAdapter;
    /**
     * Shown in init and cancelled in both request callbacks, so it stays up only while the request
     * is pending.
     */
    RxDialogLoading rxDialogLoading;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment);
        ButterKnife.bind(this);
        // Must be created before init, which shows it, and before getComment, whose callbacks
        // cancel it.
        rxDialogLoading = new RxDialogLoading(this);
        initTitle();
        init();
        getComment();
    }
    public void initTitle() {
        // The left title icon acts as a back button and closes this screen.
        title.setLeftImageViewClickListener(new SuperTextView.OnLeftImageViewClickListener() {
            @Override
            public void onClickListener(ImageView imageView) {
                finish();
            }
        });
    }
    public void init(){
        // Shown before the request starts. Only getComment's callbacks cancel it.
        rxDialogLoading.show();
        recycleComment.setLayoutManager(new LinearLayoutManager(this));//这里用线性显示 类似于listview
        recycleComment.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));//加上分隔线

        // dataList is still null here, so the list starts with no rows.
        commentAdapter=new CenterAdapter(dataList);
        recycleComment.setAdapter(commentAdapter);
    }
    private void getComment(){
        // Uses the id of the first doctor row in the local database. If no doctor is stored,
        // get(0) throws before any request is sent.
        String id=GreenDaoManager.getInstance().getmDaoSession().getDoctorEntityDao().loadAll().get(0).getId();
        // Requests only page 1, with type 2. This screen never asks for further pages.
        OkHttpUtils.get()
                .url(AppConstants.COMMENT)
                .addParams("doctorId", id)
                .addParams("thisPage", String.valueOf(1))
                .addParams("type", String.valueOf(2))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        YYLog.e(e.getMessage());
                        rxDialogLoading.cancel();
                        // A failed request leaves the list empty and shows the empty layout in its
                        // place.
                        View emptyView = LayoutInflater.from(CommentActivity.this).inflate(R.layout.empty_view, null);
                        commentAdapter.setEmptyView(emptyView);
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        Log.d("---suc",s);
                        rxDialogLoading.cancel();
                        // For a null body, nothing happens beyond the dialog being cancelled.
                        if(s!=null){
                            try {
                                JSONObject jsonObject=new JSONObject(s);
                                String resultCode=jsonObject.getString("resultCode");
                                boolean encrypted=jsonObject.getBoolean("isEncrypted");
                                // An encrypted payload is not decoded. Only a toast appears, and
                                // the list stays as it is.
                                if (encrypted){
                                    RxToast.info("现在需要解密");
                                }else {
                                    // Any resultCode other than "000" leaves the list unchanged
                                    // and shows no empty view.
                                    if(resultCode.equals("000")){
                                        String res=jsonObject.getString("resBusinessStr");
                                        // No data arrives as the literal text "null", so it is
                                        // compared as a string, not checked as JSON null.
                                        if(res.equals("null")){
                                            RxToast.info("暂无评价");
                                            View emptyView = LayoutInflater.from(CommentActivity.this).inflate(R.layout.empty_view, null);
                                            commentAdapter.setEmptyView(emptyView);
                                        }else{
                                            commentDoctor=new Gson().fromJson(res,CommentDoctor.class) ;
                                            dataList=commentDoctor.getData();
                                            // An empty data array gets the same empty view as the
                                            // "null" case.
                                            if(dataList.size()==0){
                                                View emptyView = LayoutInflater.from(CommentActivity.this).inflate(R.layout.empty_view, null);
                                                commentAdapter.setEmptyView(emptyView);
                                            }else{
                                                // Replaces the adapter's list with the parsed rows
                                                // and redraws it.
                                                commentAdapter.setNewData(dataList);
                                                commentAdapter.notifyDataSetChanged();
                                                commentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                                    @Override
                                                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                                        // Passes the row index and the raw res string, not a
                                                        // parsed object. CommentDetailsActivity parses res
                                                        // again and reads the row at that position, so both
                                                        // values must come from the same response.
                                                        Intent intent=new Intent(CommentActivity.this,CommentDetailsActivity.class);
                                                        intent.putExtra("position",position);
                                                        intent.putExtra("response",res);
                                                        startActivity(intent);
                                                    }
                                                });
                                            }
                                        }
                                    }
                                }
                            } catch (JSONException e) {
                                // A malformed or missing field shows the empty view, as a failed
                                // request does. The dialog is already cancelled.
                                e.printStackTrace();
                                View emptyView = LayoutInflater.from(CommentActivity.this).inflate(R.layout.empty_view, null);
                                commentAdapter.setEmptyView(emptyView);
                            }

                        }
                    }
                });
    }

    /*
   创建自定义的adapter类
    */
    private class CenterAdapter extends BaseQuickAdapter<CommentDoctor.DataBean, BaseViewHolder>{

        /**
         * Each row uses item_center_recycle. A null list is accepted, and init passes one.
         */
        public CenterAdapter(@Nullable List<CommentDoctor.DataBean> data) {
            super(R.layout.item_center_recycle,data);
        }

        @Override
        protected void convert(BaseViewHolder helper, CommentDoctor.DataBean item) {

            // Formats the review's creation time, given in milliseconds, to minute precision in
            // the device's default time zone.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            String ctime=simpleDateFormat.format(new Date(item.getCreateTime()));
            // Name, text and reply count come from the first entry of the row's contentList, which
            // holds the reviewer's own comment, so a row with an empty contentList throws here.
            // The reply count is appended to "" so it is set as text rather than passed as an int.
            // gradesAvg is cast to float for the rating bar.
            helper.setText(R.id.user_name,item.getContentList().get(0).getTypeName())
                    .setText(R.id.time,ctime)
                    .setText(R.id.content,item.getContentList().get(0).getContent())
                    .setRating(R.id.level,(float)item.getGradesAvg())
                    .setText(R.id.com_num,item.getContentList().get(0).getReplyNum()+"");
            // The avatar comes from the first content entry and is drawn cropped to a circle. The
            // default head image shows while it loads and if loading fails.
            ImageView image = helper.getView(R.id.head);
            // 加载头像
            Glide.with(CommentActivity.this).load(item.getContentList().get(0).getTypePhotos()).
                    placeholder(R.drawable.home_touxiang).
                    error(R.drawable.home_touxiang).
                    transform(new GlideCircleTransform(CommentActivity.this)).
                    into(image);
        }
    }
}
