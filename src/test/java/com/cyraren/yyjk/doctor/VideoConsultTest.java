/*
 * Exercises the video consultation screen: its week-grouped patient list with failure and success
 * filters and pull-to-refresh, IM sign-in, calls started from a row's dialog, and the incoming and
 * outgoing history tabs. Consult power is taken from the stored doctor, so the first test writes
 * 15 to the DAO before opening the screen. The second test leaves it unset and gets the settings
 * prompt instead. Rows are read through rows(), which lays the list out tall enough to bind every
 * item, and history() finds a tab's fragment by type and reads each row's texts.
 */
package com.cyraren.yyjk.doctor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.cyraren.yyjk.doctor.db.GreenDaoManager;
import com.cyraren.yyjk.doctor.ui.chat.VideoConsultActivity;
import com.cyraren.yyjk.doctor.ui.chat.VideoSettingActivity;
import com.cyraren.yyjk.doctor.ui.chat.ben.ChatEntity;
import com.cyraren.yyjk.doctor.ui.chat.fragment.FromFragment;
import com.cyraren.yyjk.doctor.ui.chat.fragment.ToFragment;
import com.cyraren.yyjk.doctor.ui.chat.util.CallManager;
import com.cyraren.yyjk.doctor.ui.chat.view.VideoCallActivity;
import com.cyraren.yyjk.doctor.ui.chat.view.VoiceCallActivity;
import com.cyraren.yyjk.doctor.ui.home.ViewPagerAdapter;
import com.cyraren.yyjk.doctor.ui.home.bean.DoctorEntity;
import com.hyphenate.chat.EMClient;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class VideoConsultTest extends AppTestSupport {

    // Job 11: consults grouped by week with filters and refresh, IM sign-in, a voice call, the history tabs.
    @Test
    public void consultsFiltersRefreshCallsAndHistory() {
        DoctorEntity doctor = signIn();
        // Written back through the DAO, because the consult screen reads the stored doctor rather
        // than this object.
        doctor.setConsultpower(15);
        GreenDaoManager.getInstance().getmDaoSession().getDoctorEntityDao().update(doctor);
        // an incoming call refused earlier, as CallManager stores it
        GreenDaoManager.getInstance().getmDaoSession().getChatEntityDao()
                .insert(new ChatEntity(null, "hxperson1002", "from", "reject", null, "voice"));
        VideoConsultActivity consult = start(VideoConsultActivity.class);
        RecyclerView list = consult.findViewById(R.id.recycle_video_consult);
        // Headers and patients share one list; each entry is the first visible text of its row.
        assertEquals(Arrays.asList("本周", "张伟", "李娜", "王强", "上周", "刘芳", "陈晨", "两周前", "赵敏"), rows(list));
        clickAndIdle(consult.findViewById(R.id.failure_video_consult));
        assertEquals(Arrays.asList("本周", "李娜", "上周", "陈晨"), rows(list));
        clickAndIdle(consult.findViewById(R.id.success_video_consult));
        assertEquals(Arrays.asList("本周", "张伟", "王强", "上周", "刘芳", "两周前", "赵敏"), rows(list));
        // IM sign-in runs asynchronously; the IM user is "hxdoctor" plus the doctor id.
        waitFor(() -> "hxdoctor10001".equals(EMClient.getInstance().getCurrentUser()));

        pull(consult.findViewById(R.id.smart_video_consult));
        // Advances the looper clock so the refresh started by the pull can complete and rebind the
        // list with the backend's next data.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(Arrays.asList("本周", "孙浩", "周婷", "上周", "吴刚", "两周前", "郑丽"), rows(list));

        // Drops intents queued earlier so the next started activity is the call.
        shadowOf(consult).clearNextStartedActivities();
        // Row 1 is the first patient under the 本周 header after refresh; the call screen below
        // shows that patient's IM id, hxperson1007.
        row(list, 1).performClick();
        clickText(ShadowDialog.getLatestDialog(), "语音交流");
        Intent call = shadowOf(consult).getNextStartedActivity();
        assertEquals(VoiceCallActivity.class.getName(), call.getComponent().getClassName());
        // Starting a call sends one push to the backend, addressed to the doctor's alias.
        waitFor(() -> server.pushes().size() == 1);
        assertTrue(server.pushes().get(0).contains("\"jgdoctorD10001\""));
        VoiceCallActivity outgoing = start(VoiceCallActivity.class, call);
        assertTrue(texts(outgoing).contains("hxperson1007"));
        // Lets the call's timers run on the main looper clock before hanging up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        outgoing.findViewById(R.id.fab_end_call).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The incoming tab lists only the seeded refused call; the outgoing tab lists the call
        // just ended with its duration.
        assertEquals(Arrays.asList("hxperson1002 拒绝接听"), history(consult, FromFragment.class));
        assertEquals(Arrays.asList("hxperson1007 通话时长：00:02 完成"), history(consult, ToFragment.class));
        TabLayout tab = consult.findViewById(R.id.tab);
        ViewPager pager = consult.findViewById(R.id.vp);
        assertEquals("呼出", tab.getTabAt(1).getText().toString());
        tab.getTabAt(1).select();
        assertTrue(((ViewPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()) instanceof ToFragment);
    }

    // Job 11 rules: without consult power the doctor is sent to the settings and not signed in to IM;
    // a week header opens nothing; a row of a filtered list calls that row's patient by video.
    @Test
    public void headersAndFilteredRowsCallTheRightPatient() {
        signIn();
        VideoConsultActivity consult = start(VideoConsultActivity.class);
        RecyclerView list = consult.findViewById(R.id.recycle_video_consult);
        Dialog before = ShadowDialog.getLatestDialog();
        // Without consult power, opening the screen shows a dialog whose first text begins with
        // the not-opened notice.
        assertTrue(texts(before.getWindow().getDecorView()).get(0).startsWith("您尚未开通咨询功能"));
        clickText(before, "现在去设置");
        assertEquals(VideoSettingActivity.class.getName(), shadowOf(consult).getNextStartedActivity().getComponent().getClassName());
        assertNull(EMClient.getInstance().getCurrentUser());
        row(list, 0).performClick();
        // Clicking a header row opens no new dialog, so the latest dialog is still the earlier
        // one.
        assertEquals(before, ShadowDialog.getLatestDialog());

        clickAndIdle(consult.findViewById(R.id.failure_video_consult));
        shadowOf(consult).clearNextStartedActivities();
        // With the failure filter the rows are 本周, 李娜, 上周, 陈晨, so index 3 is 陈晨, whose IM id is
        // hxperson1005.
        row(list, 3).performClick();
        clickText(ShadowDialog.getLatestDialog(), "视频交流");
        Intent call = shadowOf(consult).getNextStartedActivity();
        assertEquals(VideoCallActivity.class.getName(), call.getComponent().getClassName());
        assertEquals("hxperson1005", CallManager.getInstance().getChatId());
    }

    private static List<String> rows(RecyclerView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // row() lays the list out before reading, so every position has a bound view holder.
            out.add(texts(row(list, i)).get(0));
        }
        return out;
    }

    private static List<String> history(VideoConsultActivity consult, Class<? extends Fragment> type) {
        for (Fragment fragment : consult.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                // The fragment's root view is taken to be its RecyclerView.
                RecyclerView list = (RecyclerView) fragment.getView();
                List<String> out = new ArrayList<>();
                for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
                    out.add(String.join(" ", texts(row(list, i))));
                }
                return out;
            }
        }
        // Reached only when no attached fragment is of the given type.
        throw new AssertionError(type + " not shown");
    }
}
