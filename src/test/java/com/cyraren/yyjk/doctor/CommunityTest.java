/*
 * Covers the Community tab of MainActivity and the micro class video screens. The first test takes
 * its expected banner and video data from the app's raw resources, lunbo and video, and catches
 * each started activity through the activity's shadow. The micro class tests page through the
 * backend's 25 videos with simulated drags on the list's parent layout: a drag up loads the next
 * page and a drag down refreshes. relayout gives the window a fixed 480 by 800 size before touches
 * or checks, so views have bounds for event coordinates. drag sends a four-event gesture.
 */
package com.cyraren.yyjk.doctor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.VideoView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyraren.yyjk.doctor.ui.community.CommunityFragment;
import com.cyraren.yyjk.doctor.ui.community.MicroClassActivity;
import com.cyraren.yyjk.doctor.ui.community.VideoShowActivity;
import com.cyraren.yyjk.doctor.ui.home.BannerDetailsActivity;
import com.cyraren.yyjk.doctor.ui.home.EmptyActivity;
import com.cyraren.yyjk.doctor.ui.home.MainActivity;
import com.cyraren.yyjk.doctor.utils.FileUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.Arrays;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowVideoView;

public class CommunityTest extends AppTestSupport {

    // Job 14: banner, tiles, peer dynamics and bundled videos of the Community tab.
    @Test
    public void communityTabOpensBannerTilesAndVideos() throws Exception {
        // Signing in before MainActivity starts lets the tab load as a logged-in doctor.
        signIn();
        MainActivity main = start(MainActivity.class);
        tap(main.findViewById(R.id.tab_community));
        // The tab fragment is found by type among the support fragments; its view is the root
        // searched below.
        View tab = fragment(main, CommunityFragment.class).getView();
        ShadowActivity shadow = shadowOf(main);
        // The banner expectation is the first item of the data array in lunbo; the video
        // expectation is index 1 of the video array, the row tapped later.
        JSONObject banner = new JSONObject(FileUtil.getRawFile(main, R.raw.lunbo)).getJSONArray("data").getJSONObject(0);
        JSONObject video = new JSONObject(FileUtil.getRawFile(main, R.raw.video)).getJSONArray("video").getJSONObject(1);

        // Laying out first gives the banner a size; its text joins the title, two spaces and 1/3,
        // position 1 of 3.
        relayout(main);
        View bannerView = tab.findViewById(R.id.banner);
        assertTrue(texts(bannerView).contains(banner.getString("title") + "  1/3"));
        ((ViewGroup) ((ViewGroup) bannerView).getChildAt(0)).getChildAt(0).performClick();
        Intent opened = shadow.getNextStartedActivity();
        assertEquals(BannerDetailsActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(server.baseUrl() + banner.getString("url"), opened.getStringExtra("url"));

        // Tile 1 and the classes link both open MicroClassActivity; tile 3 opens EmptyActivity,
        // passing the tile's name as the name extra.
        row(tab.findViewById(R.id.recycle), 1).performClick();
        assertEquals(MicroClassActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        tab.findViewById(R.id.classes).performClick();
        assertEquals(MicroClassActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        row(tab.findViewById(R.id.recycle), 3).performClick();
        opened = shadow.getNextStartedActivity();
        assertEquals(EmptyActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("病例讨论", opened.getStringExtra("name"));

        // Two peer dynamics, showing names, cities and departments.
        RecyclerView dynamics = tab.findViewById(R.id.recycler_dynamic);
        assertEquals(2, dynamics.getAdapter().getItemCount());
        assertTrue(texts(dynamics).containsAll(Arrays.asList("王晓华", "刘建国", "南阳", "妇科")));

        // Video row 1 opens VideoShowActivity; the url gets the server base url in front, while
        // title and img pass through unchanged.
        row(tab.findViewById(R.id.recycler_video), 1).performClick();
        opened = shadow.getNextStartedActivity();
        assertEquals(VideoShowActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(server.baseUrl() + video.getString("flashUrl"), opened.getStringExtra("url"));
        assertEquals(video.getString("title"), opened.getStringExtra("title"));
        assertEquals(video.getString("imgUrl"), opened.getStringExtra("img"));
    }

    // Job 15: the micro class pages through the backend's videos; refresh starts over; no page past the last.
    @Test
    public void microClassLoadsPagesRefreshesAndStopsAtTheLastPage() {
        // No sign-in is done here: the micro class loads videos without a stored doctor.
        MicroClassActivity activity = start(MicroClassActivity.class);
        RecyclerView list = activity.findViewById(R.id.recycle_video);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        // Pages hold 10 items: 10, then 20, then 25 after a third page of 5. A fourth drag up
        // loads nothing and shows the no-more-data toast.
        waitFor(() -> adapter.getData().size() == 10);
        assertTrue(texts(row(list, 0)).contains("高血压的日常管理"));

        drag(activity, list, -300);
        waitFor(() -> adapter.getData().size() == 20);
        assertTrue(texts(row(list, 10)).contains("低盐饮食的好处"));
        drag(activity, list, -300);
        waitFor(() -> adapter.getData().size() == 25);
        drag(activity, list, -300);
        assertEquals("没有更多数据了", lastToast());
        assertEquals(25, adapter.getData().size());

        // Scrolling to the top first lets a downward drag act as a refresh, which brings the list
        // back to the first 10.
        list.scrollToPosition(0);
        drag(activity, list, 300);
        waitFor(() -> adapter.getData().size() == 10);
        assertTrue(texts(row(list, 0)).contains("高血压的日常管理"));

        // a refresh empties the list at once: no row of the old data stays on screen to be tapped
        server.stop();
        // Closing pooled connections makes the next request really try the stopped server instead
        // of a kept-alive socket.
        OkHttpUtils.getInstance().getOkHttpClient().connectionPool().evictAll();
        drag(activity, list, 300);
        relayout(activity);
        // After relayout no child row exists, so nothing from the old data can be tapped.
        assertEquals(0, list.getChildCount());
    }

    // Job 16: a tapped micro class video plays its url in VideoShowActivity, with its title; pausing pauses it.
    @Test
    public void tappedVideoPlaysItsUrl() {
        MicroClassActivity micro = start(MicroClassActivity.class);
        RecyclerView list = micro.findViewById(R.id.recycle_video);
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        row(list, 2).performClick();
        Intent opened = shadowOf(micro).getNextStartedActivity();
        // Row 2 is the third video, v03.mp4, under the server's media path.
        assertEquals(server.baseUrl() + "media/v03.mp4", opened.getStringExtra("url"));

        // The controller is kept so pause() can be driven later.
        ActivityController<VideoShowActivity> controller = Robolectric.buildActivity(VideoShowActivity.class, opened).setup();
        ViewGroup player = controller.get().findViewById(R.id.video_player);
        // The VideoView is the player container's first child; its shadow reports the set uri and
        // playback state: START after setup, PAUSE after the activity pauses.
        ShadowVideoView video = shadowOf((VideoView) player.getChildAt(0));
        assertEquals(server.baseUrl() + "media/v03.mp4", video.getVideoURIString());
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
        assertTrue(texts(player).contains("冠心病的早期信号"));
        controller.pause();
        assertEquals(ShadowVideoView.PAUSE, video.getCurrentVideoState());
    }

    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T fragment(MainActivity main, Class<T> type) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return (T) fragment;
            }
        }
        throw new AssertionError(type);
    }

    private static void relayout(Activity activity) {
        // Measures and lays out the whole window at exactly 480 by 800, so views have bounds
        // before taps and drags.
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
    }
    private static void drag(Activity activity, RecyclerView list, int dy) {
        // A negative dy moves the finger up to load more, so the list is first scrolled to its
        // last item; a positive dy drags down to refresh.
        if (dy < 0) {
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        }
        relayout(activity);
        View layout = (View) list.getParent();
        long time = SystemClock.uptimeMillis();
        // For dy -300 the points are 400, 370, 250 and 100; for 300 they are 400, 430, 550 and
        // 700, 20 ms apart.
        int[] ys = {400, 400 + dy / 10, 400 + dy / 2, 400 + dy};
        for (int i = 0; i < ys.length; i++) {
            // The first point is DOWN, the last UP, the rest MOVE; events go to the list's parent,
            // and each is recycled after dispatch.
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == ys.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            MotionEvent event = MotionEvent.obtain(time, time + i * 20, action, 100, ys[i], 0);
            layout.dispatchTouchEvent(event);
            event.recycle();
        }
        // Idling runs the work the gesture posted, such as the start of a page load.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }
}
