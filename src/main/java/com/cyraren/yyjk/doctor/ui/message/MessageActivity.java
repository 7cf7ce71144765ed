/*
 * Lists stored notifications in the reverse of the order the DAO returns, with an icon per type,
 * an unread dot and a relative date. A tap on an unread item marks it read, saves it and posts the
 * list over EventBus. onEvent then refreshes the adapter and posts the unread count as a
 * BottomEvent, and the tap opens the detail screen. A long press asks for confirmation, deletes
 * the row, reloads and posts the new count. Pulling down reloads everything. Handlers index
 * notifications by adapter position, so that field must always be the same list the adapter shows.
 */
package com.cyraren.yyjk.doctor.ui.message;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.allen.library.SuperTextView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyraren.yyjk.doctor.R;
import com.cyraren.yyjk.doctor.base.BaseActivity;
import com.cyraren.yyjk.doctor.db.GreenDaoManager;
import com.cyraren.yyjk.doctor.db.NotificationBean;
import com.cyraren.yyjk.doctor.ui.home.bean.BottomEvent;
import com.cyraren.yyjk.doctor.widget.ItemDivider;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.vondear.rxtools.RxTimeTool;
import com.vondear.rxtools.view.dialog.RxDialogSureCancel;

import java.util.Collections;
import java.util.List;
import java.util.TimeZone;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MessageActivity extends BaseActivity {

    @BindView(R.id.message_recycle)
    RecyclerView message_recycle;
    @BindView(R.id.smart_refresh_message)
    SmartRefreshLayout refresh_message;
    private MessageAdapter messageAdapter;
    @BindView(R.id.message_title)
    SuperTextView message_title;
    /**
     * Replaced by loadAll() and onEvent(); each replacement is also handed to the adapter so that
     * positions keep matching.
     */
    List<NotificationBean> notifications;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        ButterKnife.bind(this);
        initList();
    }

    public void initList() {

        // The title bar's left icon closes the screen.
        message_title.setLeftImageViewClickListener(new SuperTextView.OnLeftImageViewClickListener() {
            @Override
            public void onClickListener(ImageView imageView) {
                finish();
            }
        });
        // loadAll() has already assigned the field; the assignment stores the same list again.
        notifications = loadAll();

        message_recycle.setLayoutManager(new LinearLayoutManager(this));
        message_recycle.addItemDecoration(new ItemDivider().setDividerColor(Color.parseColor("#F4F7FC")).setDividerWith(20));
        messageAdapter = new MessageAdapter(notifications);
        messageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only an unread item is written and broadcast; an already-read one goes straight
                // to the detail screen.
                if(!notifications.get(position).getIsFocus()){
                    notifications.get(position).setIsFocus(true);
                    // Writes the changed isFocus flag back to this entity's row.
                    GreenDaoManager.getInstance().getmDaoSession().getNotificationBeanDao().update(notifications.get(position));
                    // The list is reversed in place and then posted, and onEvent() reverses the
                    // same list again. This is posted from the main thread to a MAIN subscriber
                    // that is registered while the screen is started, so onEvent() runs before
                    // post returns. The order is restored and position still points at the tapped
                    // item below.
                    Collections.reverse(notifications);
                    EventBus.getDefault().post(notifications);
                }
                // MessageDetailActivity reads these extras under the same keys.
                Intent intent = new Intent(MessageActivity.this, MessageDetailActivity.class);
                intent.putExtra("content", notifications.get(position).getContent());
                intent.putExtra("date", notifications.get(position).getDate());
                intent.putExtra("type", notifications.get(position).getType());
                intent.putExtra("id", notifications.get(position).getIds());
                startActivity(intent);
            }
        });
        messageAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {

                RxDialogSureCancel sureCancel = new RxDialogSureCancel(MessageActivity.this);
                sureCancel.setSureListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // After the delete, loadAll() also reassigns notifications, so the field
                        // and the adapter stay on the same list.
                        GreenDaoManager.getInstance().getmDaoSession().getNotificationBeanDao().delete(notifications.get(position));
                        messageAdapter.setNewData(loadAll());
                        messageAdapter.notifyDataSetChanged();
                        BottomEvent bottomEvent = new BottomEvent();
                        bottomEvent.setType("message");
                        // Counts over the reloaded list, so the deleted item is no longer
                        // included.
                        int unread = 0;
                        for (NotificationBean bean : notifications) {
                            if (!bean.getIsFocus()) {
                                unread++;
                            }
                        }
                        bottomEvent.setNum(unread);
                        // Posted for any BottomEvent subscriber; this screen does not handle
                        // BottomEvent itself.
                        EventBus.getDefault().post(bottomEvent);
                        sureCancel.dismiss();
                    }
                });
                sureCancel.setCancelListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        sureCancel.dismiss();
                    }
                });
                sureCancel.setTitle("删除此消息");
                sureCancel.setSure("删了他");
                sureCancel.setCancel("我留着");
                sureCancel.setContent("你现在可以选择删除这条消息");
                sureCancel.show();
                // Returning true marks the long press as handled.
                return true;
            }
        });

        message_recycle.setAdapter(messageAdapter);
        refresh_message.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Re-reading the table picks up rows stored since the screen opened.
                notifications = loadAll();
                messageAdapter.setNewData(notifications);
                messageAdapter.notifyDataSetChanged();
                // Passing true ends the pull-down indicator as a success.
                refresh_message.finishRefresh(true);

            }
        });
        // The whole table is loaded at once, so load-more is turned off.
        refresh_message.setEnableLoadmore(false);

    }

    /**
     * Reverses the order the DAO returns. It also stores the result in notifications as well as
     * returning it.
     */
    private List<NotificationBean> loadAll() {
        notifications = GreenDaoManager.getInstance().getmDaoSession().getNotificationBeanDao().loadAll();
        Collections.reverse(notifications);
        return notifications;
    }

    /**
     * Binds each NotificationBean to a recycleview_message row.
     */
    private class MessageAdapter extends BaseQuickAdapter<NotificationBean, BaseViewHolder> {

        private MessageAdapter(@Nullable List<NotificationBean> data) {
            super(R.layout.recycleview_message, data);
        }

        /**
         * Holds the value for the row being bound only; convert recomputes it for every row.
         */
        private int dayDiff;

        @Override
        protected void convert(BaseViewHolder helper, NotificationBean item) {

            // A string switch throws NullPointerException on a null type. Any type not listed
            // falls back to the same icon as 签约提醒.
            switch (item.getType()) {
                case "我的预约":
                    helper.setImageResource(R.id.icon, R.drawable.messages_icon_mybookings);
                    break;

                case "我的会诊":
                    helper.setImageResource(R.id.icon, R.drawable.messages_icon_mywenzhen);
                    break;

                case "系统消息":
                    helper.setImageResource(R.id.icon, R.drawable.messages_icon_xitongxiaoxi);
                    break;

                case "会诊提醒":
                    helper.setImageResource(R.id.icon, R.drawable.messages_icon_huizhentixing);
                    break;

                case "签约提醒":
                    helper.setImageResource(R.id.icon, R.drawable.messages_icon_myqianyue);
                    break;
                default:
                    helper.setImageResource(R.id.icon, R.drawable.messages_icon_myqianyue);
                    break;
            }
            // The unread marker stays visible while isFocus is false.
            helper.setVisible(R.id.state, !item.getIsFocus());
            helper
                    .setText(R.id.title, item.getType())
                    .setText(R.id.content, item.getContent());
            long now = System.currentTimeMillis();
            long time = RxTimeTool.string2Milliseconds(item.getDate());
            // calendar days between today and the message's day, in the local time zone
            TimeZone zone = TimeZone.getDefault();
            dayDiff = (int) ((now + zone.getOffset(now)) / 86400000L - (time + zone.getOffset(time)) / 86400000L);
            // Example: a message of the 31st seen on the 1st gives dayDiff 1 and the label 昨天. A
            // dayDiff of 0 shows the text from index 10 on; 3 or more shows the first 10
            // characters.
            if (dayDiff == 0) {
                // The date needs at least 10 characters, or substring throws.
                helper.setText(R.id.date, item.getDate().substring(10));
            } else if (dayDiff == 1) {
                helper.setText(R.id.date, "昨天");
            } else if (dayDiff == 2) {
                helper.setText(R.id.date, "前天");
            } else {
                // Also reached when dayDiff is negative, that is, when the message's date is later
                // than today. The date must have at least 10 characters.
                helper.setText(R.id.date, item.getDate().substring(0, 10));

            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The screen is registered only while started, so lists posted while it is stopped never
        // reach onEvent.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(List<NotificationBean> posted) {
        // Undoes the reversal done just before the post, bringing back the order loadAll()
        // produced.
        Collections.reverse(posted);
        notifications = posted;
        messageAdapter.setNewData(posted);
        messageAdapter.notifyDataSetChanged();
        BottomEvent bottomEvent = new BottomEvent();
        bottomEvent.setType("message");
        int unread = 0;
        for (int x = 0; x < posted.size(); x++) {
            if (!posted.get(x).getIsFocus()) {
                unread++;
            }
        }
        bottomEvent.setNum(unread);
        EventBus.getDefault().post(bottomEvent);
    }
}
