/*
 * Covers the doctor's comment list and comment details screens: loading from the backend, opening
 * a comment with its replies, sending a reply, and the empty and offline cases. List positions
 * follow the server's seeded comments, newest first, and dates come from day() relative to today,
 * so expectations hold on any run date. openDetails builds a new list each time, so a second call
 * shows what the backend now holds; stored() queries the COMMENT endpoint directly with OkHttp to
 * check the fields saved with a reply. keyboard() imitates the soft keyboard by halving the root
 * layout's height, and the screen shows or hides its send button in response.
 */
package com.cyraren.yyjk.doctor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.cyraren.yyjk.doctor.base.net.AppConstants;
import com.cyraren.yyjk.doctor.db.GreenDaoManager;
import com.cyraren.yyjk.doctor.ui.home.CommentActivity;
import com.cyraren.yyjk.doctor.ui.home.CommentDetailsActivity;
import com.cyraren.yyjk.doctor.ui.home.bean.CommentDoctor;
import com.cyraren.yyjk.doctor.ui.home.bean.DoctorEntity;
import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.IOException;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.Test;

public class CommentsTest extends AppTestSupport {

    // Job 7: the doctor's comments come from the backend, newest first, with 24-hour times; a tap opens the details
    @Test
    public void commentListShowsTheDoctorsCommentsAndOpensDetails() {
        signIn();
        CommentActivity comments = start(CommentActivity.class);
        RecyclerView list = comments.findViewById(R.id.recycle_comment);
        // Four comments belong to the signed-in doctor: row 0 is from yesterday and row 3 from 14
        // days back, each time shown on a 24-hour clock.
        waitFor(() -> list.getAdapter().getItemCount() == 4);
        assertEquals(Arrays.asList("安琪", day(-1) + " 15:20", "李医生非常耐心，讲解很清楚，血压控制得很好。", "1"), texts(row(list, 0)));
        assertEquals(Arrays.asList("黄磊", day(-14) + " 16:10", "开的药效果不错，希望能多讲讲饮食注意事项。", "0"), texts(row(list, 3)));
        // next() reads from the application's shadow, where the row's started intent lands.
        row(list, 1).performClick();
        Intent intent = next();
        assertEquals(CommentDetailsActivity.class.getName(), intent.getComponent().getClassName());
        CommentDetailsActivity details = start(CommentDetailsActivity.class, intent);
        List<String> shown = texts(details);
        assertTrue(shown.containsAll(Arrays.asList("孙浩", day(-4) + " 10:05", "问诊很仔细，就是排队时间有点长。", "2")));
        RecyclerView replies = details.findViewById(R.id.reply);
        assertEquals(2, replies.getAdapter().getItemCount());
        // Each reply row reads author, a header naming the other party (note the two spaces),
        // time, then text.
        assertEquals(Arrays.asList("李明远", "回复  孙浩:", day(-4) + " 12:30", "抱歉让您久等，可以提前在线预约时段。"), texts(row(replies, 0)));
        assertEquals(Arrays.asList("孙浩", "回复  李明远:", day(-4) + " 13:00", "好的，下次试试。"), texts(row(replies, 1)));
    }

    // Job 8: a reply typed with the keyboard open is stored by the backend and shows when the comment is reloaded
    @Test
    public void replyIsStoredAndShowsOnReload() throws IOException {
        DoctorEntity doctor = signIn();
        CommentDetailsActivity details = openDetails(0);
        // Opening the keyboard must reveal the send button before a reply can be typed.
        keyboard(details, true);
        assertEquals(View.VISIBLE, details.findViewById(R.id.send).getVisibility());
        ((EditText) details.findViewById(R.id.exit_com)).setText("血压平稳可以减少复诊次数。");
        details.findViewById(R.id.send).performClick();
        // The success toast comes only after the backend replies; after the keyboard closes, the
        // input is cleared and send is hidden again.
        waitFor(() -> "回复成功，请等待审核".equals(lastToast()));
        keyboard(details, false);
        assertEquals("", ((EditText) details.findViewById(R.id.exit_com)).getText().toString());
        assertEquals(View.GONE, details.findViewById(R.id.send).getVisibility());

        // A fresh list and details show the backend's state: the count reads 2, and the new reply
        // is row 1, addressed to the commenter and dated today at any time.
        CommentDetailsActivity reloaded = openDetails(0);
        assertTrue(texts(reloaded).containsAll(Arrays.asList(day(-1) + " 15:20", "2")));
        RecyclerView replies = reloaded.findViewById(R.id.reply);
        assertEquals(2, replies.getAdapter().getItemCount());
        List<String> reply = texts(row(replies, 1));
        assertEquals(Arrays.asList("李明远", "回复  安琪:"), reply.subList(0, 2));
        assertTrue(reply.get(2).startsWith(day(0) + " "));
        assertEquals("血压平稳可以减少复诊次数。", reply.get(3));
        // the reply carries the commenter's type id and photos, not those of the reply before it
        List<CommentDoctor.DataBean.ContentListBean> stored = stored(doctor.getId()).get(0).getContentList();
        // The commenter is the first entry of contentList and the sent reply the last; the three
        // fields are compared as lists so a mismatch shows all of them.
        CommentDoctor.DataBean.ContentListBean commenter = stored.get(0), sent = stored.get(stored.size() - 1);
        assertEquals(Arrays.asList(commenter.getTypeId(), commenter.getTypePhotos(), commenter.getPhotos()),
                Arrays.asList(sent.getTypeId(), sent.getTypePhotos(), sent.getPhotos()));
    }

    // Jobs 7 and 8: an empty reply is refused; no comments ("null") or no backend shows the empty view
    @Test
    public void emptyReplyAndMissingCommentsAreHandled() {
        signIn();
        // Comment 3 has no replies; sending with an empty box toasts, and reopening shows nothing
        // was stored.
        CommentDetailsActivity details = openDetails(3);
        keyboard(details, true);
        details.findViewById(R.id.send).performClick();
        assertEquals("评论内容不能为空！！！", lastToast());
        assertEquals(0, ((RecyclerView) openDetails(3).findViewById(R.id.reply)).getAdapter().getItemCount());

        // Replacing the stored doctor with id 20002, for which the backend has no comments, brings
        // the no-comments toast and a single empty-view row.
        GreenDaoManager.getInstance().getmDaoSession().getDoctorEntityDao().deleteAll();
        DoctorEntity other = new DoctorEntity();
        other.setId("20002");
        GreenDaoManager.getInstance().getmDaoSession().getDoctorEntityDao().insert(other);
        RecyclerView none = start(CommentActivity.class).findViewById(R.id.recycle_comment);
        waitFor(() -> "暂无评价".equals(lastToast()));
        assertEquals(Arrays.asList("暂无数据，点击刷新"), texts(row(none, 0)));

        // With the server stopped the request fails; the list still ends with one row, the same
        // empty view, so waitFor polls the item count.
        server.stop();
        RecyclerView offline = start(CommentActivity.class).findViewById(R.id.recycle_comment);
        waitFor(() -> offline.getAdapter().getItemCount() == 1);
        assertEquals(Arrays.asList("暂无数据，点击刷新"), texts(row(offline, 0)));
    }

    /** The doctor's comments as the backend now holds them. */
    private static List<CommentDoctor.DataBean> stored(String doctorId) throws IOException {
        // Same query the app makes: page 1, type 2. The reply wraps a JSON string in
        // resBusinessStr, which Gson parses a second time into CommentDoctor.
        HttpUrl url = HttpUrl.get(AppConstants.COMMENT).newBuilder().addQueryParameter("doctorId", doctorId)
                .addQueryParameter("thisPage", "1").addQueryParameter("type", "2").build();
        try (Response response = OkHttpUtils.getInstance().getOkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            String business = JsonParser.parseString(response.body().string()).getAsJsonObject().get("resBusinessStr").getAsString();
            return new Gson().fromJson(business, CommentDoctor.class).getData();
        }
    }

    /**
     * Builds a new comment list each call, waits for the four comments, taps the row and starts
     * the details from the intent it fired.
     */
    private static CommentDetailsActivity openDetails(int position) {
        RecyclerView list = start(CommentActivity.class).findViewById(R.id.recycle_comment);
        waitFor(() -> list.getAdapter().getItemCount() == 4);
        row(list, position).performClick();
        return start(CommentDetailsActivity.class, next());
    }

    /** The soft keyboard resizes the window (adjustResize): the root layout loses its lower part. */
    private static void keyboard(CommentDetailsActivity details, boolean open) {
        // Open sets half the root view's height (an 800 px window gives 400); closed restores
        // MATCH_PARENT; 100 ms of idling lets the layout pass and its listeners run.
        View root = details.findViewById(R.id.activityRootView);
        ViewGroup.LayoutParams params = root.getLayoutParams();
        params.height = open ? root.getRootView().getHeight() / 2 : ViewGroup.LayoutParams.MATCH_PARENT;
        root.setLayoutParams(params);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }
}
