/*
 * Robolectric tests for the contacts list on MainActivity's message tab and for SearchActivity,
 * driven through the shared support base class. openContacts signs in, adds any extra
 * PainterEntity rows to the table, opens the tab and waits until the adapter holds six followers
 * plus those extras, so each test starts from a known list. names reads the first text of every
 * adapter row, so letter headers and followers appear interleaved in one list. dao reaches the
 * same GreenDAO table the screen reads, which lets the tests check deletions and counts directly.
 */
package com.cyraren.yyjk.doctor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyraren.yyjk.doctor.db.GreenDaoManager;
import com.cyraren.yyjk.doctor.db.greenDao.PainterEntityDao;
import com.cyraren.yyjk.doctor.ui.community.SearchActivity;
import com.cyraren.yyjk.doctor.ui.home.MainActivity;
import com.cyraren.yyjk.doctor.ui.message.MessageFragment;
import com.cyraren.yyjk.doctor.ui.message.PainterInfoActivity;
import com.cyraren.yyjk.doctor.ui.message.bean.PainterEntity;
import com.zhy.http.okhttp.OkHttpUtils;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

public class ContactsTest extends AppTestSupport {

    // Job 17: followers are fetched, stored and grouped under sorted initials; tap opens the patient, long press deletes.
    @Test
    public void contactsShowStoredFollowersByInitialAndOpenOrDelete() {
        MainActivity main = openContacts();
        RecyclerView list = fragment(main).getView().findViewById(R.id.recycler_view);
        // Each letter header is followed by its single follower, so twelve rows hold six
        // followers: index 3 is 白雪 and index 5 is 陈静.
        assertEquals(Arrays.asList("A", "安琪", "B", "白雪", "C", "陈静", "H", "黄磊", "S", "孙浩", "Z", "周杰"), names(list));

        row(list, 3).performClick();
        // The shadow records the intent instead of launching it, so the detail screen is started
        // by hand from that intent to check what it shows.
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(PainterInfoActivity.class.getName(), opened.getComponent().getClassName());
        List<String> shown = texts(start(PainterInfoActivity.class, opened));
        assertTrue(shown.contains("白雪"));
        assertTrue(shown.contains("疾病描述：心悸两月，待查"));

        // performLongClick returns true when a listener consumed the press. Index 5 is 陈静, and
        // after the delete the C header disappears along with its only follower.
        assertTrue(row(list, 5).performLongClick());
        clickText(ShadowDialog.getLatestDialog(), "确认删除");
        // Draining the main looper runs any work queued by the confirm click before the table and
        // the list are checked.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The test expects 陈静 to be stored under id 3, so loading that id must now give null.
        assertNull(dao().load(3L));
        assertEquals(Arrays.asList("A", "安琪", "B", "白雪", "H", "黄磊", "S", "孙浩", "Z", "周杰"), names(list));
    }

    // Job 17 rules: headers sorted, side bar jumps (not for a missing letter), headers ignore taps, 考虑一下 keeps the row.
    @Test
    public void headersSortAndSideBarJumpsAndHeadersIgnoreTapsAndDeleteCanBeDeclined() {
        // 范文 (id 99) is stored before the tab opens, so the wait is for seven followers and an F
        // section sorts between C and H.
        MainActivity main = openContacts(new PainterEntity(99L, "范文", "头晕", false, 1, 30));
        View tab = fragment(main).getView();
        RecyclerView list = tab.findViewById(R.id.recycler_view);
        assertEquals(Arrays.asList("A", "安琪", "B", "白雪", "C", "陈静", "F", "范文", "H", "黄磊"), names(list).subList(0, 10));
        View side = tab.findViewById(R.id.side_view);
        assertEquals(View.VISIBLE, side.getVisibility());
        // A 120-pixel-tall layout leaves only the top rows on screen, so the first visible
        // position shows where a side-bar jump landed.
        list.scrollToPosition(0);
        layoutList(list, 120);
        // No follower starts with X, so this touch must leave the list at position 0.
        touch(side, 'X');
        layoutList(list, 120);
        assertEquals(0, ((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition());
        touch(side, 'C');
        layoutList(list, 120);
        // C's header sits at index 4, after A, 安琪, B and 白雪.
        assertEquals(4, ((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition());

        // Row 0 is a header, so a tap starts nothing and a long press is not consumed and opens no
        // new dialog.
        row(list, 0).performClick();
        assertNull(shadowOf(main).getNextStartedActivity());
        Dialog before = ShadowDialog.getLatestDialog();
        assertFalse(row(list, 0).performLongClick());
        assertEquals(before, ShadowDialog.getLatestDialog());
        row(list, 1).performLongClick();
        clickText(ShadowDialog.getLatestDialog(), "考虑一下");
        // Declining keeps all seven followers: six loaded and 范文.
        assertEquals(7, dao().count());
    }

    // Job 17: with no followers, tapping the empty view reloads after 5 s; leaving the app meanwhile does not crash.
    @Test
    public void emptyViewReloadAfterTheScreenIsGoneDoesNotCrash() {
        signIn();
        // With the backend stopped and pooled connections closed, later requests must open new
        // connections and fail, so the tab shows its empty view.
        server.stop();
        OkHttpUtils.getInstance().getOkHttpClient().connectionPool().evictAll();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        tap(controller.get().findViewById(R.id.tab_message));
        RecyclerView list = fragment(controller.get()).getView().findViewById(R.id.recycler_view);
        ((ViewGroup) row(list, 0)).getChildAt(0).performClick();
        controller.pause().stop().destroy();
        // Idling six seconds runs the five-second reload after the activity is destroyed; the test
        // passes as long as nothing throws.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
    }

    // Job 18: search by name, pinyin or initial; a digit matches names only; tap opens the patient.
    @Test
    public void searchFindsByNamePinyinOrInitialAndOpensThePatient() {
        openContacts();
        SearchActivity search = start(SearchActivity.class);
        EditText field = search.findViewById(R.id.search);
        RecyclerView list = search.findViewById(R.id.search_list);
        field.setText("陈静");
        assertEquals(Arrays.asList("陈静"), names(list));
        // hao is pinyin for 孙浩, Z is the initial of 周杰, and the digit 1 matches no name.
        field.setText("hao");
        assertEquals(Arrays.asList("孙浩"), names(list));
        field.setText("Z");
        assertEquals(Arrays.asList("周杰"), names(list));
        field.setText("1");
        assertEquals(0, ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size());
        field.setText("anqi");
        assertEquals(Arrays.asList("安琪"), names(list));

        row(list, 0).performClick();
        Intent opened = shadowOf(search).getNextStartedActivity();
        assertEquals(PainterInfoActivity.class.getName(), opened.getComponent().getClassName());
        assertTrue(texts(start(PainterInfoActivity.class, opened)).contains("安琪"));
        // Opening a result also finishes the search screen.
        assertTrue(search.isFinishing());
    }
    /**
     * Varargs allow zero extras; insertInTx then inserts nothing and the wait is for the six
     * followers loaded from the backend.
     */
    private MainActivity openContacts(PainterEntity... stored) {
        signIn();
        dao().insertInTx(stored);
        MainActivity main = start(MainActivity.class);
        tap(main.findViewById(R.id.tab_message));
        RecyclerView list = fragment(main).getView().findViewById(R.id.recycler_view);
        // Only PainterEntity rows are counted, so letter headers in the same adapter do not affect
        // the total.
        waitFor(() -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().stream()
                .filter(row -> row instanceof PainterEntity).count() == 6 + stored.length);
        // Clearing recorded intents means later getNextStartedActivity calls see only what the
        // test's own taps started; the header-tap check relies on this.
        shadowOf(main).clearNextStartedActivities();
        return main;
    }

    private static PainterEntityDao dao() {
        return GreenDaoManager.getInstance().getmDaoSession().getPainterEntityDao();
    }

    /**
     * Throws AssertionError instead of returning null when no MessageFragment has been created.
     */
    private static Fragment fragment(MainActivity main) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MessageFragment) {
                return fragment;
            }
        }
        throw new AssertionError("no contacts tab");
    }
    private static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            names.add(texts(row(list, i)).get(0));
        }
        return names;
    }

    private static void layoutList(RecyclerView list, int height) {
        list.measure(View.MeasureSpec.makeMeasureSpec(440, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 440, height);
    }
    /**
     * The side bar is laid out 30 wide and 270 tall, and the touch lands at x 15 and y = (letter -
     * 'A') * 10 + 5; for 'C' that is 2 * 10 + 5 = 25. A down and an up 50 ms apart make one tap.
     */
    private static void touch(View side, char letter) {
        side.layout(0, 0, 30, 270);
        long time = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 15, (letter - 'A') * 10 + 5, 0);
        side.dispatchTouchEvent(down);
        MotionEvent up = MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, 15, (letter - 'A') * 10 + 5, 0);
        side.dispatchTouchEvent(up);
    }
}
