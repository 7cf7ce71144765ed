/*
 * Robolectric tests of the message flow: JPushInterface.deliver hands a push to the app, idling
 * the main looper lets it be stored in the NotificationBean table, and the badges, MessageActivity
 * list and MessageDetailActivity are checked against that table. The extras JSON of each push
 * supplies the row title and the patient alias that a reply is sent back to. Replies are checked
 * on the server's list of pushes. dao() reaches the GreenDao table and titles() reads the title of
 * every row in adapter order.
 */
package com.cyraren.yyjk.doctor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.cyraren.yyjk.doctor.db.GreenDaoManager;
import com.cyraren.yyjk.doctor.db.NotificationBean;
import com.cyraren.yyjk.doctor.db.greenDao.NotificationBeanDao;
import com.cyraren.yyjk.doctor.ui.home.MainActivity;
import com.cyraren.yyjk.doctor.ui.home.bean.DoctorEntity;
import com.cyraren.yyjk.doctor.ui.message.MessageActivity;
import com.cyraren.yyjk.doctor.ui.message.MessageDetailActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cn.jpush.android.api.JPushInterface;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Uses AppTestSupport's signIn, start, row, texts, lastToast, waitFor, pull and server.
 */
public class NotificationsTest extends AppTestSupport {

    // Job 10: pushes are stored, badged, listed newest first, marked read when opened, deleted by long press.
    @Test
    public void pushesAreListedOpenedAndDeleted() {
        signIn();
        MainActivity main = start(MainActivity.class);
        Application app = RuntimeEnvironment.getApplication();
        // In the extras, type becomes the row title and did is passed to the detail screen as its
        // "id" extra, as the asserts further on check.
        JPushInterface.deliver(app, "患者王芳预约了明天上午的门诊", "{\"type\":\"我的预约\",\"did\":\"jgperson1001\"}");
        JPushInterface.deliver(app, "患者赵敏申请了会诊", "{\"type\":\"我的会诊\",\"did\":\"jgperson1002\"}");
        // Deliveries are handled on the main looper, so it is idled before the table is counted.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, dao().loadAll().size());
        // The message tab's texts are the unread count followed by the label.
        assertEquals(Arrays.asList("2", "消息"), texts(main.findViewById(R.id.tab_message)));
        assertEquals("2", texts(main.findViewById(R.id.home_message)).get(0));

        // The queue is cleared so that the next started activity is the one the message entry
        // opens and not one left from MainActivity's start.
        shadowOf(main).clearNextStartedActivities();
        main.findViewById(R.id.home_message).performClick();
        MessageActivity messages = start(MessageActivity.class, shadowOf(main).getNextStartedActivity());
        RecyclerView list = messages.findViewById(R.id.message_recycle);
        // Newest first: the second delivery heads the list.
        assertEquals(Arrays.asList("我的会诊", "我的预约"), titles(list));
        // The state view marks an unread row and is shown until the row is opened.
        assertTrue(row(list, 0).findViewById(R.id.state).isShown());
        row(list, 0).performClick();
        Intent detail = shadowOf(messages).getNextStartedActivity();
        assertEquals(MessageDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("患者赵敏申请了会诊", detail.getStringExtra("content"));
        assertEquals("jgperson1002", detail.getStringExtra("id"));
        // Opening a row sets its isFocus to true in the table.
        assertTrue(dao().queryBuilder().where(NotificationBeanDao.Properties.Content.eq("患者赵敏申请了会诊")).unique().getIsFocus());
        // Reading a message keeps the order but hides its marker and lowers the tab badge from 2
        // to 1.
        assertEquals(Arrays.asList("我的会诊", "我的预约"), titles(list));
        assertFalse(row(list, 0).findViewById(R.id.state).isShown());
        assertEquals(Arrays.asList("1", "消息"), texts(main.findViewById(R.id.tab_message)));

        // deleting the read one leaves the other unread one counted on both badges
        row(list, 0).performLongClick();
        // Confirms the deletion by the dialog's button text.
        clickText(ShadowDialog.getLatestDialog(), "删了他");
        assertEquals(Arrays.asList("我的预约"), titles(list));
        assertEquals(1, dao().loadAll().size());
        assertEquals(Arrays.asList("1", "消息"), texts(main.findViewById(R.id.tab_message)));
        assertEquals("1", texts(main.findViewById(R.id.home_message)).get(0));
    }

    // Job 10: the detail screen shows a message and replies to the patient by push; an empty reply is refused.
    @Test
    public void detailRepliesToThePatientByPush() {
        // The doctor is kept so that the reply's did can be compared with its id.
        DoctorEntity doctor = signIn();
        JPushInterface.deliver(RuntimeEnvironment.getApplication(), "患者王芳：血压还是偏高", "{\"type\":\"我的会诊\",\"did\":\"jgperson1001\"}");
        shadowOf(Looper.getMainLooper()).idle();
        MessageActivity messages = start(MessageActivity.class);
        row(messages.findViewById(R.id.message_recycle), 0).performClick();
        MessageDetailActivity detail = start(MessageDetailActivity.class, shadowOf(messages).getNextStartedActivity());
        assertTrue(texts(detail).containsAll(Arrays.asList("我的会诊", "患者王芳：血压还是偏高")));

        detail.findViewById(R.id.reply).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Confirming with no text shows a toast and leaves the dialog open.
        dialog.findViewById(R.id.sure).performClick();
        assertEquals("内容不能为空", lastToast());
        assertTrue(dialog.isShowing());
        ((EditText) dialog.findViewById(R.id.editText)).setText("请把药量加到每日两片");
        dialog.findViewById(R.id.sure).performClick();
        assertEquals("回复成功", lastToast());
        // The reply reaches the server asynchronously, so the test waits for exactly one recorded
        // push.
        waitFor(() -> server.pushes().size() == 1);
        JsonObject push = JsonParser.parseString(server.pushes().get(0)).getAsJsonObject();
        // The reply is addressed by alias to the did of the original push, keeps its type and
        // carries the doctor's id as did.
        assertEquals("jgperson1001", push.getAsJsonObject("audience").getAsJsonArray("alias").get(0).getAsString());
        JsonObject message = push.getAsJsonObject("message");
        assertEquals("请把药量加到每日两片", message.get("msg_content").getAsString());
        assertEquals("我的会诊", message.getAsJsonObject("extras").get("type").getAsString());
        assertEquals(doctor.getId(), message.getAsJsonObject("extras").get("did").getAsString());
    }

    // Job 10 rules: day labels, a push without extras is a system message, refresh shows new pushes.
    @Test
    public void dayLabelsSystemMessagesAndRefresh() {
        signIn();
        LocalDateTime now = LocalDateTime.now();
        DateTimeFormatter format = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
        // Three read reminders at noon, 5, 2 and 1 days back; the null id lets the table assign
        // one, and the "p" + days value fills the patient id.
        for (int days : new int[]{5, 2, 1}) {
            dao().insert(new NotificationBean(null, "签约提醒", "签约" + days, now.minusDays(days).withHour(12).format(format), "p" + days, true));
        }
        // Extras with no type make the row a system message.
        JPushInterface.deliver(RuntimeEnvironment.getApplication(), "系统将于今晚维护", "{}");
        shadowOf(Looper.getMainLooper()).idle();
        // The pushed row was the fourth stored; with a yyyy-MM-dd HH:mm:ss date, substring(10)
        // drops the ten-character date and keeps the space and the time.
        String today = dao().loadAll().get(3).getDate();
        MessageActivity messages = start(MessageActivity.class);
        RecyclerView list = messages.findViewById(R.id.message_recycle);
        assertEquals(Arrays.asList("系统消息", "签约提醒", "签约提醒", "签约提醒"), titles(list));
        List<String> dates = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            dates.add(((TextView) row(list, i).findViewById(R.id.date)).getText().toString());
        }
        // Labels by age: today shows the time, 1 day shows 昨天, 2 days show 前天 and 5 days show the
        // ISO date from LocalDate.toString.
        assertEquals(Arrays.asList(today.substring(10), "昨天", "前天", now.minusDays(5).toLocalDate().toString()), dates);

        JPushInterface.deliver(RuntimeEnvironment.getApplication(), "患者刘芳预约了后天的门诊", "{\"type\":\"我的预约\",\"did\":\"jgperson1004\"}");
        shadowOf(Looper.getMainLooper()).idle();
        // The fifth push is checked only after a pull-to-refresh, and it then heads the list.
        pull(messages.findViewById(R.id.smart_refresh_message));
        assertEquals("我的预约", titles(list).get(0));
        assertEquals(5, titles(list).size());
    }

    private static NotificationBeanDao dao() {
        return GreenDaoManager.getInstance().getmDaoSession().getNotificationBeanDao();
    }

    /**
     * Reads R.id.title from each row up to the adapter's item count, so it covers every item and
     * not only the attached views.
     */
    private static List<String> titles(RecyclerView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            out.add(((TextView) row(list, i).findViewById(R.id.title)).getText().toString());
        }
        return out;
    }
}
