/*
 * Shows one review with its replies and posts a new reply to it. onCreate runs initTitle before
 * getComment, and the order matters because initTitle creates the reply adapter that getComment
 * fills. getComment rebuilds the review from the JSON string and row index passed in the Intent.
 * It fills the header from the first content entry, keeps that entry as the commenter and lists
 * the remaining entries as replies. A layout listener switches the footer between the reply count
 * and a send button as the soft keyboard opens and closes. Send calls commit, which posts the
 * reply using ids from the commenter and the review row.
 */
package com.cyraren.yyjk.doctor.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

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
import com.cyraren.yyjk.doctor.ui.home.bean.CommentDoctor;
import com.cyraren.yyjk.doctor.utils.GlideCircleTransform;
import com.cyraren.yyjk.doctor.utils.YYLog;
import com.vondear.rxtools.RxKeyboardTool;
import com.vondear.rxtools.view.RxToast;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * 功    能：评价详情
 */
public class CommentDetailsActivity extends BaseActivity {

    @BindView(R.id.head)
    ImageView head;
    @BindView(R.id.user_name)
    TextView userName;
    @BindView(R.id.level)
    RatingBar level;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.content)
    TextView content;
    @BindView(R.id.com_image)
    RecyclerView comImage;
    @BindView(R.id.reply)
    RecyclerView reply;
    @BindView(R.id.title)
    SuperTextView title;
    @BindView(R.id.exit_com)
    EditText exitCom;
    @BindView(R.id.com_num)
    TextView comNum;
    @BindView(R.id.image)
    ImageView image;
    @BindView(R.id.send)
    TextView send;


    /**
     * Rows parsed from the Intent's response string. The row at position is the review shown.
     */
    List<CommentDoctor.DataBean> dataList;
    /**
     * Raw business JSON string received from the review list screen.
     */
    String response;
    /**
     * Row index from the Intent, or 0 when that extra is absent.
     */
    int position;
    /**
     * Content entries of the shown review. When replies exist, getComment removes the first entry,
     * and the list then holds only the replies the adapter shows.
     */
    List<CommentDoctor.DataBean.ContentListBean> contentList;
    private CommentAdapter commentAdapter;
    CommentDoctor commentDoctor;
    /**
     * Id of the commenter's own entry, which commit sends as fatherId.
     */
    String fatherId;
    // The commenter's own entry, kept before getComment() removes it from contentList.
    CommentDoctor.DataBean.ContentListBean commenter;
    /**
     * Father id of the most recently tapped reply row. It stays null until a row is tapped.
     */
    String tappedReplyFatherId;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment_details);
        ButterKnife.bind(this);
        initTitle();
        getComment();

    }
    public void initTitle() {
        title.setLeftImageViewClickListener(new SuperTextView.OnLeftImageViewClickListener() {
            @Override
            public void onClickListener(ImageView imageView) {
                finish();
            }
        });

        // Root of the layout. Its height shrinks when the soft keyboard resizes the window.
        final View activityRootView = findViewById(R.id.activityRootView);
        ViewTreeObserver.OnGlobalLayoutListener listener = new ViewTreeObserver.OnGlobalLayoutListener(){
            @Override
            public void onGlobalLayout() {
                //获取当前根视图在屏幕上显示的大小
                int heightDiffer = activityRootView.getRootView().getHeight() - activityRootView.getHeight();
                // A difference above 100 px counts as an open keyboard. For example, a 1920 px
                // window with a 1100 px root gives 820, so the send button replaces the reply
                // count and the image.
                if(heightDiffer > 100) {// 说明键盘是弹出状态
                    comNum.setVisibility(View.GONE);
                    send.setVisibility(View.VISIBLE);
                    image.setVisibility(View.GONE);

                    YYLog.d(exitCom.getText().toString());
                    // Runs on every layout pass while the keyboard is open and sets a new listener
                    // each time. The view keeps only the latest one.
                    send.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Blank input only shows a toast, so commit runs only when some text
                            // was typed.
                            if(!TextUtils.isEmpty(exitCom.getText().toString())){
                                commit();
                            }else{
                                RxToast.info("评论内容不能为空！！！");
                            }
                        }
                    });

                }else {// 键盘是收起状态，小于
                    // Closing the keyboard discards whatever was typed and restores the hint.
                    exitCom.getText().clear();
                    exitCom.setHint("说点儿什么呗~");
                    comNum.setVisibility(View.VISIBLE);
                    send.setVisibility(View.GONE);
                    image.setVisibility(View.VISIBLE);
                }

            }

        };
        // The listener stays registered for the life of this screen, since nothing here removes
        // it.
        activityRootView.getViewTreeObserver().addOnGlobalLayoutListener(listener);

        // Created with no rows so that getComment, which runs afterwards, can fill it. reply has
        // no layout manager until getComment sets one.
        commentAdapter=new CommentAdapter(null);
        reply.setAdapter(commentAdapter);
    }

    public void commit(){
        String con=exitCom.getText().toString();

        try {
            // fatherId, typeId, photo and typePhotos come from the commenter entry saved in
            // getComment. gradeId is the shown review's id and typeName is that review's doctor
            // name, so commit depends on getComment having run first.
            Map<String, String> params = new HashMap<>();
            params.put("fatherId", fatherId);
            params.put("typeId", commenter.getTypeId());
            // Type 2 is the same value the review list request sends.
            params.put("type", String.valueOf(2));
            params.put("content", con);
            params.put("gradeId", dataList.get(position).getId());
            params.put("photo", commenter.getPhotos());
            params.put("typePhotos", commenter.getTypePhotos());
            params.put("typeName", commentDoctor.getData().get(position).getDoctorName()
            );
            // Sent as form params. The callbacks only show toasts and close the keyboard; they do
            // not reload the reply list.
            OkHttpUtils
                    .post()
                    .url(AppConstants.REPLY_COMMENT)
                    .params(params)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int i) {
                            RxToast.info("服务器异常");
                            YYLog.d(e.getMessage());
                            // toggleSoftInput flips the keyboard. Send is visible only while the
                            // keyboard is open, so this closes it, and the layout listener then
                            // clears the input.
                            RxKeyboardTool.toggleSoftInput(CommentDetailsActivity.this,exitCom);
                        }

                        @Override
                        public void onResponse(String s, int i) {
                            YYLog.d(s);
                            if (s != null) {
                                try {
                                    JSONObject jsonObject = new JSONObject(s);
                                    String resultCode = jsonObject.getString("resultCode");
                                    // A successful reply is not added to the list here; the toast
                                    // says it is waiting for approval.
                                    if (resultCode.equals("000")) {
                                        RxToast.info("回复成功，请等待审核");
                                    }
                                    // The keyboard is toggled after any response, not only when
                                    // resultCode is "000"; an unparsable one is reported as onError does.
                                    RxKeyboardTool.toggleSoftInput(CommentDetailsActivity.this,exitCom);
                                } catch (Exception e) {
                                    RxToast.info("服务器异常");
                                    RxKeyboardTool.toggleSoftInput(CommentDetailsActivity.this,exitCom);
                                }
                            }

                        }
                    });
        } catch (Exception e) {
            // Any exception while building or sending the request is only logged. No toast appears
            // and the keyboard stays open.
            Log.d("--err", "---" + e.getMessage());
        }
    }

    private void getComment(){

        Intent intent=getIntent();
        // The same string CommentActivity parsed, so parsing it again gives this screen its own
        // copy of every row.
        response=intent.getStringExtra("response");
        // Falls back to row 0 when the extra is missing.
        position=intent.getIntExtra("position",0);
        commentDoctor=new Gson().fromJson(response,CommentDoctor.class) ;
        dataList=commentDoctor.getData();

        contentList=dataList.get(position).getContentList();//评论评价用户信息

        // 加载头像
        Glide.with(CommentDetailsActivity.this).load(contentList.get(0).getTypePhotos()).
                placeholder(R.drawable.home_touxiang).
                error(R.drawable.home_touxiang).
                transform(new GlideCircleTransform(CommentDetailsActivity.this)).
                into(head);
        // Header name and text come from entry 0, the reviewer's own comment.
        userName.setText(contentList.get(0).getTypeName());
        content.setText(contentList.get(0).getContent());
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        // Unlike the list screen, the time comes from entry 0 rather than from the review row
        // itself.
        String ctime=simpleDateFormat.format(new Date(contentList.get(0).getCreateTime()));
        time.setText(ctime);
        // Read before the removal below, which shifts every later contentList.get(0).
        fatherId=contentList.get(0).getId();
        commenter=contentList.get(0);
        // Logs null, since no row can have been tapped yet at this point.
        YYLog.d(tappedReplyFatherId);
        // The review row's average grade drives the rating bar.
        level.setRating((float) dataList.get(position).getGradesAvg());
        // Reply count shown in the footer while the keyboard is closed.
        comNum.setText(contentList.get(0).getReplyNum()+"");
        
        // Set here even though the adapter was already attached in initTitle.
        reply.setLayoutManager(new LinearLayoutManager(this));//这里用线性显示 类似于listview
        // With no replies, entry 0 stays in contentList and the adapter stays empty. For example,
        // with replyNum 3 and four entries, removing entry 0 leaves the three replies at indexes 0
        // to 2.
        if(contentList.get(0).getReplyNum()>0){
            //因为第一条数据是评论人的评论
            contentList.remove(0);
            // The adapter is given contentList itself, so it shows the list with entry 0 already
            // removed.
            commentAdapter.setNewData(contentList);
            commentAdapter.notifyDataSetChanged();//刷新适配器
            // Tapping a reply opens the keyboard, and the layout listener then switches the footer
            // to send mode.
            commentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    //点击回复后
                    RxKeyboardTool.showSoftInput(CommentDetailsActivity.this,exitCom);
                    // This position is the adapter row, which shadows the field. It indexes
                    // contentList after the removal.
                    tappedReplyFatherId = contentList.get(position).getFatherId();
                }
            });
        }
    }

    /*
创建自定义的adapter类
 */
    private class CommentAdapter extends BaseQuickAdapter<CommentDoctor.DataBean.ContentListBean, BaseViewHolder>{

        /**
         * Each reply uses item_comment_reply. initTitle passes null so the adapter starts with no
         * rows.
         */
        public CommentAdapter(@Nullable List<CommentDoctor.DataBean.ContentListBean> data) {
            super(R.layout.item_comment_reply,data);
        }

        @Override
        protected void convert(BaseViewHolder helper, CommentDoctor.DataBean.ContentListBean item) {
            // Rows that fail this check get the layout's empty texts, not those of a recycled row.
            if(item.getContentState()==0&&item.getFast()==1){
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                String ctime=simpleDateFormat.format(new Date(item.getCreateTime()));
                // Only entries with contentState 0 and fast 1 get text. Such a row starts with "回复
                // ", then the reply name and a colon, so a replyName of X becomes "回复  X:". The
                // time is formatted the same way as in the header.
                helper.setText(R.id.reply_name,"回复  "+item.getReplyName()+":")
                        .setText(R.id.time,ctime)
                        .setText(R.id.user_name,item.getTypeName())
                        .setText(R.id.content,item.getContent());
            }else{
                helper.setText(R.id.reply_name,"").setText(R.id.time,"").setText(R.id.user_name,"").setText(R.id.content,"");
            }
        }
    }
}
