/*
 * Lists stored call records whose path is "to" and lets the user call a row's chat id back by
 * video or voice. Rows are loaded from the GreenDao ChatEntity table in init. They are replaced by
 * any List<ChatEntity> posted on the default EventBus. The list field is kept equal to the adapter
 * data so a click position picks the right record. EventBus registration spans onCreate to
 * onDestroy, and view binding spans onCreateView to onDestroyView.
 */
package com.cyraren.yyjk.doctor.ui.chat.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyraren.yyjk.doctor.R;
import com.cyraren.yyjk.doctor.db.GreenDaoManager;
import com.cyraren.yyjk.doctor.ui.chat.ben.ChatEntity;
import com.cyraren.yyjk.doctor.ui.chat.util.CallManager;
import com.cyraren.yyjk.doctor.ui.chat.view.VideoCallActivity;
import com.cyraren.yyjk.doctor.ui.chat.view.VoiceCallActivity;
import com.cyraren.yyjk.doctor.widget.ItemDivider;
import com.vondear.rxtools.view.dialog.RxDialogSureCancel;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ToFragment extends Fragment {
    @BindColor(R.color.green)
    int green;
    @BindColor(R.color.red)
    int red;
    /**
     * Set, with green and red, by ToFragment_ViewBinding when onCreateView binds.
     */
    @BindView(R.id.recycle_chat)
    RecyclerView recycleChat;
    private View rootView;
    Unbinder unbinder;
    String type;
    private ChatAdapter adapter;
    private View emptyView;
    /**
     * Holds the records behind the rows, indexed by click position. init starts it as an empty
     * list and replaces it when "to" rows exist.
     */
    List<ChatEntity> list;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_to, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // onCreateView has already run, so recycleChat is bound here.
        init();
    }

    private void init() {

        list = new ArrayList<>();

        recycleChat.setLayoutManager(new LinearLayoutManager(getActivity()));
        recycleChat.addItemDecoration(new ItemDivider().setDividerColor(0).setDividerWith(2));

        adapter = new ChatAdapter(null);
        recycleChat.setAdapter(adapter);

        emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.empty_view, null);
        // With no "to" rows the empty view is installed. Tapping it posts a new full load to every
        // List<ChatEntity> subscriber, this fragment's onEvent included.
        if (filterTo(loadAll()).size() == 0) {

            adapter.setEmptyView(emptyView);
            emptyView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventBus.getDefault().post(loadAll());
                }
            });
        } else {
            // Each filterTo(loadAll()) runs a new query, so list and the adapter hold separate
            // lists with equal contents.
            list = filterTo(loadAll());
            adapter.setNewData(filterTo(loadAll()));
            adapter.notifyDataSetChanged();
        }


        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
                // Sure starts a video call and cancel starts a voice call. Both close the dialog
                // first and look up the record from list at the captured position.
                RxDialogSureCancel sureCancel = new RxDialogSureCancel(getContext());
                sureCancel.setContent("请选择回访方式");
                sureCancel.setSure("视频交流");
                sureCancel.setCancel("语音交流");
                sureCancel.setSureListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        sureCancel.cancel();
                        callVideo(list.get(position).getChatID());
                    }
                });

                sureCancel.setCancelListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        sureCancel.cancel();

                        callVoice(list.get(position).getChatID());

                    }
                });

                sureCancel.show();
            }
        });

    }

    /**
     * 视频
     */
    private void callVideo(String chatID) {
        Intent intent = new Intent(getActivity(), VideoCallActivity.class);
        // Call details go through the CallManager singleton and are all set before startActivity,
        // because the Intent has no extras.
        CallManager.getInstance().setChatId(chatID);
        CallManager.getInstance().setInComingCall(false);
        CallManager.getInstance().setCallType(CallManager.CallType.VIDEO);
        startActivity(intent);
    }

    /**
     * 语音
     */
    private void callVoice(String chatID) {
        Intent intent = new Intent(getActivity(), VoiceCallActivity.class);
        CallManager.getInstance().setChatId(chatID);
        CallManager.getInstance().setInComingCall(false);
        CallManager.getInstance().setCallType(CallManager.CallType.VOICE);
        startActivity(intent);
    }


    /**
     * 查询所有
     */
    private List<ChatEntity> loadAll() {
        return GreenDaoManager.getInstance().getmDaoSession().getChatEntityDao().loadAll();
    }

    /**
     * Keeps the "to" records in database order. Paths [to, from, to] return
     * the first and third records. A null path throws NullPointerException.
     */
    private List<ChatEntity> filterTo(List<ChatEntity> lists) {
        List<ChatEntity> results = new ArrayList<>();
        for (int i = 0; i < lists.size(); i++) {
            if (lists.get(i).getPath().equals("to")) {
                results.add(lists.get(i));
            }
        }
        return results;

    }

    /**
     * Runs on the main thread regardless of the posting thread. An empty list only sets the empty
     * view. A non-empty one is filtered to "to" records for both the adapter and list; for
     * example, paths [from, to] leave one row.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(List<ChatEntity> list) {
        if (list.size() == 0) {
            adapter.setEmptyView(emptyView);
        } else {
            adapter.setNewData(filterTo(list));
            adapter.notifyDataSetChanged();

            this.list = filterTo(list);
        }
    }

    /**
     * 适配
     */
    class ChatAdapter extends BaseQuickAdapter<ChatEntity, BaseViewHolder> {

        public ChatAdapter(@Nullable List<ChatEntity> data) {
            super(R.layout.item_chat, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ChatEntity item) {
            helper.setText(R.id.name_content_video_consult, item.getChatID());

            // normal shows the completion label in green, while error and reject show their labels
            // in red. Other values keep whatever the recycled view showed, and null throws
            // NullPointerException in the String switch.
            switch (item.getWeek()) {
                case "normal":
                    helper.setText(R.id.isSuccess_content_video_consult, "完成")
                            .setTextColor(R.id.isSuccess_content_video_consult, green);
                    break;
                case "error":
                    helper.setText(R.id.isSuccess_content_video_consult, "未接通")
                            .setTextColor(R.id.isSuccess_content_video_consult, red);
                    break;
                case "reject":
                    helper.setText(R.id.isSuccess_content_video_consult, "拒绝接听")
                            .setTextColor(R.id.isSuccess_content_video_consult, red);
                    break;
            }

            String time = "通话时长：";

            // A null or empty time clears the text; any other value is shown after the
            // call-duration prefix.
            helper.setText(R.id.date_content_video_consult, TextUtils.isEmpty(item.getTime()) ? "" : time + item.getTime());

            // Picks the dd icon for video and vv for voice; any other type leaves the image as it
            // was.
            switch (item.getType()) {
                case "video":
                    helper.setImageResource(R.id.img_content_video_consult, R.drawable.dd);
                    break;
                case "voice":
                    helper.setImageResource(R.id.img_content_video_consult, R.drawable.vv);
                    break;
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound recycler, while the EventBus registration stays until onDestroy.
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
