/*
 * Turns each custom push broadcast into a stored row. It parses the JSON extras for the type and
 * the sender, stamps the arrival time and inserts the row through the shared DaoSession. It then
 * recounts every unread row and posts that total on the default EventBus.
 */
package com.cyraren.yyjk.doctor.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.cyraren.yyjk.doctor.db.GreenDaoManager;
import com.cyraren.yyjk.doctor.db.NotificationBean;
import com.cyraren.yyjk.doctor.db.greenDao.NotificationBeanDao;
import com.cyraren.yyjk.doctor.ui.home.bean.BottomEvent;
import com.cyraren.yyjk.doctor.utils.YYLog;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import cn.jpush.android.api.JPushInterface;

/**
 * Receives the push service's custom messages: each is stored as an unread NotificationBean (type
 * and sender id "did" from the extras) and the unread count goes to the badges as a BottomEvent.
 */
public class PushReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        NotificationBean notificationBean = new NotificationBean();
        // Default type, kept when the extras JSON fails to parse, so the row is still stored.
        notificationBean.setType("系统消息");
        try {
            JSONObject extras = new JSONObject(intent.getStringExtra(JPushInterface.EXTRA_EXTRA));
            notificationBean.setType(extras.optString("type", "系统消息"));
            // optString gives "" when "did" is absent, so a message with no sender gets an empty
            // ids rather than null.
            notificationBean.setIds(extras.optString("did"));
        } catch (JSONException e) {
            YYLog.e(e.getMessage());
        }
        notificationBean.setContent(intent.getStringExtra(JPushInterface.EXTRA_MESSAGE));
        notificationBean.setDate(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()));
        notificationBean.setIsFocus(false);
        // The id is left null, so the insert lets the database assign it.
        NotificationBeanDao notificationBeanDao = GreenDaoManager.getInstance().getmDaoSession().getNotificationBeanDao();
        notificationBeanDao.insert(notificationBean);

        // Counts over all rows, the new one included: with two unread rows already stored, the
        // badge gets 3.
        int unread = 0;
        for (NotificationBean bean : notificationBeanDao.loadAll()) {
            if (!bean.getIsFocus()) {
                unread++;
            }
        }
        BottomEvent bottomEvent = new BottomEvent();
        bottomEvent.setType("message");
        bottomEvent.setNum(unread);
        EventBus.getDefault().post(bottomEvent);
    }
}
