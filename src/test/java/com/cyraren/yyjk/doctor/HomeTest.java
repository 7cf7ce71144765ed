/*
 * Robolectric tests for MainActivity's bottom-bar tabs and the home tab's banner, tiles,
 * shortcuts, articles, comments, notification marquee and unread badge, plus the EmptyActivity
 * placeholder. Most tests go through signInToMain, which checks that sign-in leads to MainActivity
 * and then starts it, and through home, which finds the HomeFragment among the activity's
 * fragments. A tapped screen is usually checked through the intent that next returns, and is
 * started by hand from that intent only when its contents matter. Doctors and notifications are
 * written straight into the GreenDAO session before MainActivity starts, so the home tab reads
 * them when it is created.
 */
package com.cyraren.yyjk.doctor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.chaychan.library.BottomBarItem;
import com.cyraren.yyjk.doctor.base.net.AppConstants;
import com.cyraren.yyjk.doctor.db.GreenDaoManager;
import com.cyraren.yyjk.doctor.db.NotificationBean;
import com.cyraren.yyjk.doctor.ui.chat.VideoConsultActivity;
import com.cyraren.yyjk.doctor.ui.community.CommunityFragment;
import com.cyraren.yyjk.doctor.ui.home.CommentActivity;
import com.cyraren.yyjk.doctor.ui.home.CommentDetailsActivity;
import com.cyraren.yyjk.doctor.ui.home.EmptyActivity;
import com.cyraren.yyjk.doctor.ui.home.HomeFragment;
import com.cyraren.yyjk.doctor.ui.home.MainActivity;
import com.cyraren.yyjk.doctor.ui.home.OrdersActivity;
import com.cyraren.yyjk.doctor.ui.home.VisitPlanActivity;
import com.cyraren.yyjk.doctor.ui.home.WebShowActivity;
import com.cyraren.yyjk.doctor.ui.home.bean.DoctorEntity;
import com.cyraren.yyjk.doctor.ui.message.MessageActivity;
import com.cyraren.yyjk.doctor.ui.message.MessageFragment;
import com.cyraren.yyjk.doctor.ui.person.MyFragment;
import com.cyraren.yyjk.doctor.ui.person.PersonCodeActivity;
import com.zhy.http.okhttp.OkHttpUtils;

import java.time.Duration;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class HomeTest extends AppTestSupport {

    // Job 3: the bottom bar switches the four tabs and shows the open one as selected
    @Test
    public void mainTabsSwitchPagesAndShowTheOpenOne() {
        MainActivity main = signInToMain();
        ViewPager pager = main.findViewById(R.id.vp_main);
        FragmentPagerAdapter adapter = (FragmentPagerAdapter) pager.getAdapter();
        int[] tabs = {R.id.tab_home, R.id.tab_community, R.id.tab_message, R.id.tab_my};
        Class<?>[] pages = {HomeFragment.class, CommunityFragment.class, MessageFragment.class, MyFragment.class};
        int primary = main.getResources().getColor(R.color.colorPrimary);
        // the first tab is open at start, then each tap opens its tab
        int[] order = {0, 2, 3, 1, 0};
        // Step 0 taps nothing, so its check covers the start state; each later step taps one tab
        // and checks all four.
        for (int step = 0; step < order.length; step++) {
            int open = order[step];
            if (step > 0) {
                tap(main.findViewById(tabs[open]));
            }
            // The pager's current page must be an instance of the fragment class for the tab just
            // opened.
            assertTrue(pages[open].isInstance(adapter.getItem(pager.getCurrentItem())));
            for (int j = 0; j < tabs.length; j++) {
                BottomBarItem item = main.findViewById(tabs[j]);
                assertEquals(open == j, item.isSelected());
                // The selected flag and the primary label colour must hold for the open tab and
                // for no other.
                assertEquals(open == j, ((TextView) item.getChildAt(1)).getCurrentTextColor() == primary);
            }
        }
    }

    // Job 4: banner, tiles (-> OrdersActivity / EmptyActivity with the tile name) and shortcuts
    @Test
    public void homeBannerTilesAndShortcutsOpenTheirScreens() {
        // One home view serves the banner, tiles and shortcuts; the banner's first page is two
        // child levels down, and tapping it shows the 健康医家 toast.
        View home = home(signInToMain()).getView();
        ((ViewGroup) ((ViewGroup) home.findViewById(R.id.banner)).getChildAt(0)).getChildAt(0).performClick();
        assertEquals("健康医家", lastToast());

        RecyclerView tiles = home.findViewById(R.id.recycler_top);
        List<String> names = Arrays.asList("预约管理", "随访管理", "患者管理", "学术管理");
        for (int i = 0; i < names.size(); i++) {
            View tile = row(tiles, i);
            assertEquals(names.get(i), texts(tile).get(0));
            tile.performClick();
            Intent intent = next();
            // Tile 0 opens OrdersActivity with no name extra; the others open EmptyActivity named
            // after the tile, so i = 2 gives EmptyActivity with 患者管理.
            assertEquals(i == 0 ? OrdersActivity.class.getName() : EmptyActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(i == 0 ? null : names.get(i), intent.getStringExtra("name"));
        }

        int[] shortcuts = {R.id.home_code, R.id.lin_hzfk, R.id.out_call_plan, R.id.home_message, R.id.video_inquiry};
        Class<?>[] screens = {PersonCodeActivity.class, CommentActivity.class, VisitPlanActivity.class, MessageActivity.class,
                VideoConsultActivity.class};
        // Each shortcut is matched by index to the screen it must open.
        for (int i = 0; i < shortcuts.length; i++) {
            tap(home.findViewById(shortcuts[i]));
            assertEquals(screens[i].getName(), next().getComponent().getClassName());
        }
        tap(home.findViewById(R.id.ai_helper));
        // The AI helper opens nothing and only shows a not-yet-built toast.
        assertEquals("功能待开发", lastToast());
    }

    // Job 4: the articles come from R.raw.zs and open the articles page (WebShowActivity type 1)
    @Test
    public void homeArticlesOpenTheArticlesPage() {
        RecyclerView articles = home(signInToMain()).getView().findViewById(R.id.recyclerView_bottom);
        assertEquals(4, articles.getAdapter().getItemCount());
        assertEquals(Arrays.asList("规范使用抗生素的五个要点", "2024-05-18"), texts(row(articles, 1)));
        row(articles, 1).performClick();
        Intent article = next();
        // Type 1 is read with a default of 0, so a missing extra would fail here.
        assertEquals(1, article.getIntExtra("type", 0));
        WebShowActivity web = start(WebShowActivity.class, article);
        // The article page's WebView must have last loaded AppConstants.ARTICLES.
        assertEquals(AppConstants.ARTICLES, shadowOf((WebView) web.findViewById(R.id.web_show)).getLastLoadedUrl());
    }

    // Job 6: the placeholder shows the tile name, and its notice after the 1.5 s loading dialog
    @Test
    public void emptyScreenShowsTheTileNameAfterLoading() {
        EmptyActivity empty = start(EmptyActivity.class, new Intent().putExtra("name", "患者管理"));
        assertTrue(texts(empty).contains("患者管理"));
        // The loading dialog is up at once and the notice is not yet shown.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(texts(empty).contains("该功能正在开发中，敬请期待"));
        // After 1.5 s the dialog is dismissed and the notice appears.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(texts(empty).contains("该功能正在开发中，敬请期待"));
    }

    // Job 4: latest comments come from the backend (24-hour times) and open CommentDetailsActivity
    @Test
    public void homeShowsTheLatestCommentsFromTheBackend() {
        View home = home(signInToMain()).getView();
        RecyclerView comments = home.findViewById(R.id.recycle_center);
        waitFor(() -> comments.getAdapter().getItemCount() == 4);
        // Row 0 holds the patient name, a 24-hour time from yesterday, the comment text and "1".
        assertEquals(Arrays.asList("安琪", LocalDate.now().minusDays(1) + " 15:20", "李医生非常耐心，讲解很清楚，血压控制得很好。", "1"),
                texts(row(comments, 0)));
        assertTrue(texts(row(comments, 1)).contains(LocalDate.now().minusDays(4) + " 10:05"));
        row(comments, 1).performClick();
        Intent intent = next();
        assertEquals(CommentDetailsActivity.class.getName(), intent.getComponent().getClassName());
        // The tapped row's adapter position is passed as the position extra.
        assertEquals(1, intent.getIntExtra("position", -1));
        assertTrue(texts(start(CommentDetailsActivity.class, intent)).contains("问诊很仔细，就是排队时间有点长。"));
    }

    // Job 4: a doctor without comments ("null" payload) or no backend shows the empty comment view;
    // the main screen closed before a slow backend answers leaves the app running
    @Test
    public void homeShowsTheEmptyCommentViewWithoutComments() {
        // This test does not sign in; it stores a DoctorEntity with id 20002 and ids D20002 and
        // expects that doctor's comment request to come back empty.
        DoctorEntity other = new DoctorEntity();
        other.setId("20002");
        other.setIds("D20002");
        GreenDaoManager.getInstance().getmDaoSession().getDoctorEntityDao().insert(other);
        // the backend answers each request while holding its own lock
        synchronized (server) {
            Robolectric.buildActivity(MainActivity.class).setup().pause().stop().destroy();
        }
        // Waiting until OkHttp has no running calls lets the reply for the destroyed screen
        // arrive, and idling the looper then delivers its callback, where a crash would fail the
        // test.
        waitFor(() -> OkHttpUtils.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView comments = home(start(MainActivity.class)).getView().findViewById(R.id.recycle_center);
        // A single row is the empty comment view, not a comment.
        waitFor(() -> comments.getAdapter().getItemCount() == 1);
        assertTrue(texts(row(comments, 0)).contains("暂无患者评价"));

        // With the backend stopped the same empty view must appear instead of a failure.
        server.stop();
        RecyclerView offline = home(start(MainActivity.class)).getView().findViewById(R.id.recycle_center);
        waitFor(() -> offline.getAdapter().getItemCount() == 1);
        assertTrue(texts(row(offline, 0)).contains("暂无患者评价"));
    }

    // Job 4: the marquee shows stored notifications, the badge counts unread ones
    @Test
    public void homeMarqueeAndUnreadBadgeFollowStoredNotifications() {
        signIn();
        // The MainActivity intent recorded by sign-in is consumed and discarded here, since this
        // test starts MainActivity itself.
        next();
        View empty = home(start(MainActivity.class)).getView();
        // With no stored notifications the marquee shows one default welcome line and the badge
        // shows no number.
        assertEquals(Arrays.asList("欢迎使用医家互联"), marquee(empty));
        assertEquals("", badge(empty.findViewById(R.id.home_message)));

        store("复诊提醒", true);
        store("新的患者咨询", false);
        store("随访已完成", false);
        View home = home(start(MainActivity.class)).getView();
        assertEquals(Arrays.asList("复诊提醒", "新的患者咨询", "随访已完成"), marquee(home));
        // Only two of the three stored notifications are unread, so the badge shows 2.
        assertEquals("2", badge(home.findViewById(R.id.home_message)));
    }

    private static MainActivity signInToMain() {
        signIn();
        assertEquals(MainActivity.class.getName(), next().getComponent().getClassName());
        return start(MainActivity.class);
    }

    /**
     * Throws AssertionError instead of returning null when no HomeFragment exists.
     */
    private static HomeFragment home(MainActivity main) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof HomeFragment) {
                return (HomeFragment) fragment;
            }
        }
        throw new AssertionError("no HomeFragment");
    }

    private static void store(String content, boolean read) {
        // A null id lets GreenDAO assign the key; the type, time and user are fixed and only
        // content and the read flag vary.
        GreenDaoManager.getInstance().getmDaoSession().getNotificationBeanDao()
                .insert(new NotificationBean(null, "1", content, "2024-05-20 10:00", "u2001", read));
    }

    private static String badge(View item) {
        // Joins every all-digit text inside the item, so a label plus "2" gives "2", and no digits
        // give an empty string.
        return String.join("", texts(item).stream().filter(text -> text.matches("\\d+")).toArray(String[]::new));
    }

    private static List<String> marquee(View home) {
        ViewGroup flipper = home.findViewById(R.id.upview1);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < flipper.getChildCount(); i++) {
            // Each marquee child is read through its tv1 text in child order, so the result
            // follows the order the notifications were added to the flipper.
            out.add(((TextView) flipper.getChildAt(i).findViewById(R.id.tv1)).getText().toString());
        }
        return out;
    }
}
