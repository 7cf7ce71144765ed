/*
 * Robolectric tests that drive the doctor's personal screens: the Mine tab, profile edits, wallet,
 * articles, QR card, sign-out, about and feedback. Most tests call signIn() first, start one
 * activity, tap its views and then read the outcome from the next started Intent, the latest toast
 * or dialog, or the doctor returned by a later signIn(). Steps that go through the network are
 * awaited with waitFor, because their replies arrive asynchronously. Two tests stop the shared
 * server to take the failure path. The private helpers lay out the window so RecyclerView holders
 * exist, fill and confirm the edit dialog, and reach the back icon inside a SuperTextView.
 */
package com.cyraren.yyjk.doctor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.cyraren.yyjk.doctor.db.GreenDaoManager;
import com.cyraren.yyjk.doctor.ui.chat.VideoSettingActivity;
import com.cyraren.yyjk.doctor.ui.home.CommentActivity;
import com.cyraren.yyjk.doctor.ui.home.MainActivity;
import com.cyraren.yyjk.doctor.ui.home.bean.DoctorEntity;
import com.cyraren.yyjk.doctor.ui.person.AboutActivity;
import com.cyraren.yyjk.doctor.ui.person.AdviceFeedbackActivity;
import com.cyraren.yyjk.doctor.ui.person.BeGoodatActivity;
import com.cyraren.yyjk.doctor.ui.person.IntroductionActivity;
import com.cyraren.yyjk.doctor.ui.person.MyFragment;
import com.cyraren.yyjk.doctor.ui.person.MyWalletActivity;
import com.cyraren.yyjk.doctor.ui.person.PersonAlbumActivity;
import com.cyraren.yyjk.doctor.ui.person.PersonArticleActivity;
import com.cyraren.yyjk.doctor.ui.person.PersonCodeActivity;
import com.cyraren.yyjk.doctor.ui.person.PersonalInfoActivity;
import com.cyraren.yyjk.doctor.ui.person.ServerProtocolActivity;
import com.cyraren.yyjk.doctor.ui.person.SettingsActivity;
import com.cyraren.yyjk.doctor.ui.sign.SignInActivity;
import com.vondear.rxtools.RxSPTool;
import com.zhy.http.okhttp.OkHttpUtils;

import java.lang.reflect.Field;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Relies on AppTestSupport for signIn, start, tap, texts, lastToast, waitFor, clickText and the
 * server field used below.
 */
public class MineTest extends AppTestSupport {

    // Job 19: the Mine tab shows the doctor and its eight grid items and four rows open their screens.
    @Test
    public void mineTabShowsTheDoctorAndOpensEachItem() {
        signIn();
        MainActivity main = start(MainActivity.class);
        tap(main.findViewById(R.id.tab_my));
        // tab stays null until a MyFragment is seen, and other fragments leave it unchanged; with
        // no MyFragment the texts(tab) call below fails with a NullPointerException rather than an
        // assertion.
        View tab = null;
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            tab = fragment instanceof MyFragment ? fragment.getView() : tab;
        }
        assertTrue(texts(tab).containsAll(Arrays.asList("李明远", "主任医师", "仁和医院", "心血管内科", "12", "个人资料", "设置")));
        RecyclerView grid = tab.findViewById(R.id.recycle);
        // findViewHolderForAdapterPosition returns null for positions that have not been laid out,
        // so the window is measured and laid out before the grid is clicked.
        layout(main);
        // The two nulls at indexes 5 and 6 are never read, because those positions take the toast
        // branch and the call-intent branch instead.
        Class<?>[] screens = {PersonalInfoActivity.class, MyWalletActivity.class, PersonAlbumActivity.class,
                PersonArticleActivity.class, VideoSettingActivity.class, null, null, SettingsActivity.class};
        for (int i = 0; i < 8; i++) {
            grid.findViewHolderForAdapterPosition(i).itemView.performClick();
            // getNextStartedActivity removes the intent from the queue, so each click is checked
            // only against what it started itself.
            Intent opened = shadowOf(main).getNextStartedActivity();
            if (i == 5) {
                assertEquals("功能待开发", lastToast());
            } else if (i == 6) {
                assertEquals("tel:118114", opened.getDataString());
                assertEquals(Intent.ACTION_CALL, opened.getAction());
            } else {
                assertEquals(screens[i].getName(), opened.getComponent().getClassName());
            }
        }
        // rows and rowScreens are parallel arrays: the view at index i must open the activity at
        // the same index.
        int[] rows = {R.id.my_evaluate, R.id.my_QRcode, R.id.my_advice, R.id.my_about};
        Class<?>[] rowScreens = {CommentActivity.class, PersonCodeActivity.class, AdviceFeedbackActivity.class, AboutActivity.class};
        for (int i = 0; i < rows.length; i++) {
            tap(tab.findViewById(rows[i]));
            assertEquals(rowScreens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }

    // Job 20: profile rows open their screens; introduction and speciality are each saved by the backend.
    @Test
    public void profileEditsSpecialityAndIntroduction() {
        signIn();
        PersonalInfoActivity info = start(PersonalInfoActivity.class);
        assertTrue(texts(info).containsAll(Arrays.asList("李明远", "男", "主任医师", "仁和医院", "心血管内科")));
        tap(info.findViewById(R.id.doc_shanc));
        assertEquals(BeGoodatActivity.class.getName(), shadowOf(info).getNextStartedActivity().getComponent().getClassName());
        tap(info.findViewById(R.id.doc_jianj));
        assertEquals(IntroductionActivity.class.getName(), shadowOf(info).getNextStartedActivity().getComponent().getClassName());
        tap(info.findViewById(R.id.number));
        Intent dial = shadowOf(info).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:118114", dial.getDataString());
        tap(info.findViewById(R.id.doc_renzheng));
        assertEquals("此功能暂时未开放", lastToast());

        // The introduction screen is started directly, so the edit does not depend on the intent
        // the profile screen queued.
        IntroductionActivity intro = start(IntroductionActivity.class);
        tap(intro.findViewById(R.id.change));
        // The toast count is taken before the edit, so the wait ends only on a toast shown after
        // the save and not on an older one.
        int toasts = ShadowToast.shownToastCount();
        edit(ShadowDialog.getLatestDialog(), "心内科医生 & 教授");
        waitFor(() -> ShadowToast.shownToastCount() > toasts);
        assertEquals("修改成功", lastToast());
        assertEquals("心内科医生 & 教授", ((TextView) intro.findViewById(R.id.show_intro)).getText().toString());

        BeGoodatActivity goodat = start(BeGoodatActivity.class);
        TextView shownGoodat = goodat.findViewById(R.id.show_goodat);
        assertEquals("高血压、冠心病、心律失常", shownGoodat.getText().toString());
        clickText(goodat.getWindow().getDecorView(), "修改");
        // An empty speciality is refused at once, with no network wait; the dialog is fetched
        // again for the next edit so that the current one is used.
        edit(ShadowDialog.getLatestDialog(), "");
        assertEquals("请重新填写擅长", lastToast());
        edit(ShadowDialog.getLatestDialog(), "高血压、心力衰竭");
        // The wait is on the toast text rather than the count, because the refusal toast above
        // already raised the count.
        waitFor(() -> "修改成功".equals(lastToast()));
        assertEquals("高血压、心力衰竭", shownGoodat.getText().toString());

        // Signing in again returns the doctor as now stored, so both saved fields are checked end
        // to end rather than only on screen.
        DoctorEntity stored = signIn();
        assertEquals("高血压、心力衰竭", stored.getGoodat());
        assertEquals("心内科医生 & 教授", stored.getIntroduce());
    }

    // Job 20: an introduction the network drops after the session login is reported unsaved and the old text comes back.
    @Test
    public void introductionLostOnTheNetworkIsShownUnsaved() throws Exception {
        signIn();
        IntroductionActivity intro = start(IntroductionActivity.class);
        TextView shown = intro.findViewById(R.id.show_intro);
        String before = shown.getText().toString();
        tap(intro.findViewById(R.id.change));
        edit(ShadowDialog.getLatestDialog(), "只看专家门诊");
        // Polls until OkHttp has no running calls, so the session login has been answered before
        // the server stops and only the save request meets the stopped server.
        while (OkHttpUtils.getInstance().getOkHttpClient().dispatcher().runningCallsCount() > 0) {
            Thread.sleep(10); // until the session login is answered; its reply waits on the main looper
        }
        server.stop();
        // Pooled connections are evicted so that the save cannot reuse an open socket to the
        // stopped server.
        OkHttpUtils.getInstance().getOkHttpClient().connectionPool().evictAll();
        waitFor(() -> "简介修改失败，请稍后重试".equals(lastToast()));
        // After the failed save the shown text must be the value captured before the edit.
        assertEquals(before, shown.getText().toString());
    }

    // Job 21: recharge and withdraw only toast.
    @Test
    public void walletButtonsToast() {
        MyWalletActivity wallet = start(MyWalletActivity.class);
        tap(wallet.findViewById(R.id.recharge));
        assertEquals("功能测试中", lastToast());
        tap(wallet.findViewById(R.id.withdraw_deposit));
        // A count of exactly 2 proves that withdraw added one toast after recharge.
        assertEquals(2, ShadowToast.shownToastCount());
        tap(wallet.findViewById(R.id.balance));
        // Tapping the balance must not add a toast, so the count stays at 2.
        assertEquals(2, ShadowToast.shownToastCount());
    }

    // Job 23: the articles screen shows its title and goes back.
    @Test
    public void articlesScreenGoesBack() {
        PersonArticleActivity articles = start(PersonArticleActivity.class);
        assertTrue(texts(articles).contains("我的文章"));
        // The back icon is the first child of the SuperTextView's first child, which backIcon
        // walks to.
        backIcon(articles.findViewById(R.id.sp_article)).performClick();
        assertTrue(articles.isFinishing());
    }

    // Job 24: the QR card shows the doctor and the backend's QR image; share asks, then toasts.
    @Test
    public void qrCardLoadsTheBackendCodeAndShares() {
        signIn();
        PersonCodeActivity card = start(PersonCodeActivity.class);
        assertTrue(texts(card).containsAll(Arrays.asList("李明远", "主任医师")));
        ImageView code = card.findViewById(R.id.share_code);
        // Glide sets the drawable asynchronously, so the test waits for a GlideDrawable instead of
        // asserting at once.
        waitFor(() -> code.getDrawable() instanceof GlideDrawable);

        ((com.allen.library.SuperTextView) card.findViewById(R.id.title_code)).getRightIconIV().performClick();
        Dialog share = ShadowDialog.getLatestDialog();
        assertTrue(texts(share.getWindow().getDecorView()).contains("微信分享"));
        clickText(share.getWindow().getDecorView(), "确定");
        assertEquals("功能测试中。。。", lastToast());
        // Confirming must both show the toast and dismiss the dialog.
        assertFalse(share.isShowing());
    }

    // Job 24 error path: with the backend down the card falls back to the bundled QR picture.
    @Test
    public void qrCardFallsBackWhenTheBackendIsDown() {
        signIn();
        // The server is stopped before the card starts, so its first image request already fails.
        server.stop();
        PersonCodeActivity card = start(PersonCodeActivity.class);
        ImageView code = card.findViewById(R.id.share_code);
        waitFor(() -> code.getDrawable() != null);
        // getCreatedFromResId tells the bundled drawable apart from a loaded one.
        assertEquals(R.drawable.erweima, shadowOf(code.getDrawable()).getCreatedFromResId());
    }

    // Job 25: sign out clears the flag and the doctor and leaves only the sign-in screen.
    @Test
    public void signOutClearsTheDoctorAndOpensSignIn() {
        signIn();
        SettingsActivity settings = start(SettingsActivity.class);
        tap(settings.findViewById(R.id.logout_settings));
        assertFalse(RxSPTool.getBoolean(settings, "isLogin"));
        // Sign-out must empty the doctor table, not only clear the login flag.
        assertEquals(0, GreenDaoManager.getInstance().getmDaoSession().getDoctorEntityDao().count());
        Intent opened = shadowOf(settings).getNextStartedActivity();
        assertEquals(SignInActivity.class.getName(), opened.getComponent().getClassName());
        // assertEquals on the whole flag set also fails if any flag beyond these two is added.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, opened.getFlags());
        assertTrue(settings.isFinishing());
    }

    // Job 25: about shows the app name and version and opens the service protocol.
    @Test
    public void aboutShowsVersionAndOpensProtocol() {
        AboutActivity about = start(AboutActivity.class);
        assertTrue(texts(about).containsAll(Arrays.asList("医生端", "版本 1.0")));
        tap(about.findViewById(R.id.protocol_about));
        Intent opened = shadowOf(about).getNextStartedActivity();
        assertEquals(ServerProtocolActivity.class.getName(), opened.getComponent().getClassName());
        // The protocol screen is started with the captured intent, so it receives whatever extras
        // the about screen put on it.
        ServerProtocolActivity protocol = start(ServerProtocolActivity.class, opened);
        tap(protocol.findViewById(R.id.toolbar));
        assertTrue(protocol.isFinishing());
    }

    // Job 25: empty feedback is refused; sent feedback is stored by the backend.
    @Test
    public void feedbackRefusesEmptyTextAndSendsText() throws Exception {
        signIn();
        AdviceFeedbackActivity advice = start(AdviceFeedbackActivity.class);
        EditText content = advice.findViewById(R.id.content_advice_feedback);
        // Text of only spaces must be refused like empty text.
        content.setText("   ");
        tap(advice.findViewById(R.id.submit_advice_feedback));
        assertEquals("请输入您的意见或建议", lastToast());
        content.setText("希望增加夜间模式");
        tap(advice.findViewById(R.id.submit_advice_feedback));
        // The feedback screen finishing marks that the send has completed, so the toast and the
        // stored record are checked only after it.
        waitFor(advice::isFinishing);
        assertEquals("感谢您的反馈", lastToast());
        // Reflection reads the test server's private feedbacks field; its toString must contain
        // the posted JSON, with the content and the signed-in doctor's ids.
        Field stored = server.getClass().getDeclaredField("feedbacks");
        stored.setAccessible(true);
        assertTrue(stored.get(server).toString().contains("\"content\":\"希望增加夜间模式\""));
        assertTrue(stored.get(server).toString().contains("\"ids\":\"D10001\""));
    }

    /**
     * Measures the decor view at exactly 480 by 800 and then lays it out at that size; both steps
     * are needed before RecyclerView creates holders for its positions.
     */
    private static void layout(Activity activity) {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
    }
    /**
     * Shared by the introduction and speciality dialogs, so both must use R.id.editText and
     * R.id.sure; the tap confirms whatever text was set, including an empty one.
     */
    private static void edit(Dialog dialog, String text) {
        ((EditText) dialog.findViewById(R.id.editText)).setText(text);
        tap(dialog.findViewById(R.id.sure));
    }

    /**
     * Casts both levels to ViewGroup, so a different SuperTextView layout fails with a
     * ClassCastException.
     */
    private static View backIcon(View superTextView) {
        return ((ViewGroup) ((ViewGroup) superTextView).getChildAt(0)).getChildAt(0);
    }
}
