/*
 * Drives the launcher, introduction and sign-in screens under Robolectric against the per-test
 * backend and reset singletons from AppTestSupport. Each test checks what a screen starts next and
 * what it leaves behind: RxSPTool preferences, the greenDAO doctor table, MyApp, the push alias
 * and the process record. next() pops the queue of started intents, so each assertion on it
 * consumes one entry, and a later assertNull(next()) proves nothing more was launched.
 */
package com.cyraren.yyjk.doctor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Process;
import android.text.Editable;
import android.text.TextWatcher;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.cyraren.yyjk.doctor.base.MyApp;
import com.cyraren.yyjk.doctor.db.GreenDaoManager;
import com.cyraren.yyjk.doctor.ui.home.MainActivity;
import com.cyraren.yyjk.doctor.ui.home.bean.DoctorEntity;
import com.cyraren.yyjk.doctor.ui.launcher.FirstLauncherActivity;
import com.cyraren.yyjk.doctor.ui.launcher.LauncherActivity;
import com.cyraren.yyjk.doctor.ui.sign.SignInActivity;
import com.vondear.rxtools.RxSPTool;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

public class StartAndSignInTest extends AppTestSupport {

    // Job 1: the first launch opens the introduction; only a tap on its last image stores "first" and goes on
    @Test
    public void firstLaunchShowsTheIntroductionUntilTheLastImageIsTapped() {
        // With "first" unset, the launcher finishes during setup and queues the introduction;
        // next() removes that intent from the queue.
        assertTrue(start(LauncherActivity.class).isFinishing());
        assertEquals(FirstLauncherActivity.class.getName(), next().getComponent().getClassName());
        FirstLauncherActivity intro = start(FirstLauncherActivity.class);
        // The ViewPager is taken as the banner's first child, so this cast depends on the banner
        // keeping its pager at index 0.
        ViewPager pager = (ViewPager) ((ViewGroup) intro.findViewById(R.id.banner)).getChildAt(0);
        // A tap on the first image must start nothing and leave "first" unset; only the last image
        // moves on.
        pager.getChildAt(0).performClick();
        assertNull(next());
        assertFalse(RxSPTool.getBoolean(app(), "first"));
        // Jumps to index 2 without animation, then clicks every attached page view rather than one
        // picked by index, so the last image is reached whatever order the pager keeps its
        // children in.
        pager.setCurrentItem(2, false);
        for (int i = 0; i < pager.getChildCount(); i++) {
            pager.getChildAt(i).performClick();
        }
        assertEquals(SignInActivity.class.getName(), next().getComponent().getClassName());
        assertTrue(intro.isFinishing());
        assertTrue(RxSPTool.getBoolean(app(), "first"));
    }

    // Job 1: later launches count down 5 s (real time) to sign-in, or skip to Main once signed in;
    // a splash left before its countdown ends opens nothing
    @Test
    public void laterLaunchCountsDownToSignInOrSkipsToMain() {
        // Marks the introduction as seen, so the launcher shows its countdown instead of the
        // introduction.
        RxSPTool.putBoolean(app(), "first", true);
        // A splash is taken through its whole lifecycle to destroy before its countdown ends; the
        // single SignIn intent checked below shows that this splash's timer opened nothing.
        Robolectric.buildActivity(LauncherActivity.class).setup().pause().stop().destroy();
        LauncherActivity launcher = start(LauncherActivity.class);
        TextView skip = launcher.findViewById(R.id.super_btn_launcher);
        // The listener is added only after setup, so the list is seeded with the text the button
        // already shows.
        List<String> shown = new ArrayList<>(Collections.singletonList(skip.getText().toString()));
        skip.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence text, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence text, int start, int before, int count) {
                shown.add(text.toString());
            }

            public void afterTextChanged(Editable text) {
            }
        });
        assertNull(next());
        // peekNextStartedActivity leaves the intent queued for next() below; waitFor keeps idling
        // the main looper while the real 5 s countdown runs, within its 10 s limit.
        waitFor(() -> shadowOf(app()).peekNextStartedActivity() != null);
        assertEquals(SignInActivity.class.getName(), next().getComponent().getClassName());
        waitFor(launcher::isFinishing);
        // Only one SignIn intent was queued although two splashes were created.
        assertNull(next());
        // remove(Object) drops only the first "跳过", the label from before the countdown, leaving
        // exactly one entry per second from 5 down to 1.
        shown.remove("跳过");
        assertEquals(Arrays.asList("跳过\n5s", "跳过\n4s", "跳过\n3s", "跳过\n2s", "跳过\n1s"), shown);

        RxSPTool.putBoolean(app(), "isLogin", true);
        LauncherActivity again = start(LauncherActivity.class);
        // With "isLogin" stored, the skip button opens Main at once; tap reopens ButterKnife's
        // click guard, which an earlier click may have shut.
        tap(again.findViewById(R.id.super_btn_launcher));
        assertEquals(MainActivity.class.getName(), next().getComponent().getClassName());
        assertTrue(again.isFinishing());
    }

    // Job 2: the seeded doctor signs in: kept in MyApp and the DB, push alias and flags stored, Main opens
    @Test
    public void signInKeepsTheDoctorAndOpensMain() {
        SignInActivity activity = start(SignInActivity.class);
        submit(activity, "doctor01", "123456");
        waitFor(activity::isFinishing);
        assertEquals(MainActivity.class.getName(), next().getComponent().getClassName());
        DoctorEntity kept = ((MyApp) activity.getApplication()).getDoctorEntity();
        assertEquals("李明远", kept.getName());
        DoctorEntity stored = GreenDaoManager.getInstance().getmDaoSession().getDoctorEntityDao().loadAll().get(0);
        assertEquals("10001", stored.getId());
        assertEquals("D10001", stored.getIds());
        // The push alias is "jgdoctor" followed by the stored ids value, here "D10001".
        assertEquals("jgdoctorD10001", JPushInterface.getAlias(activity));
        assertTrue(RxSPTool.getBoolean(activity, "isLogin"));
        assertEquals("doctor01", RxSPTool.getString(activity, "userName"));
        assertEquals("123456", RxSPTool.getString(activity, "passWord"));
        assertFalse(RxSPTool.getBoolean(activity, "Checked"));
    }

    // Job 2: empty name / password are refused; a wrong password shows the server's message and keeps nothing
    @Test
    public void signInRefusesEmptyFieldsAndAWrongPassword() {
        SignInActivity activity = start(SignInActivity.class);
        // A name of only spaces is refused like an empty one; the toast is read straight after the
        // click, so this check does not wait on the backend.
        submit(activity, "  ", "123456");
        assertEquals("用户名不能为空！", lastToast());
        submit(activity, "doctor01", "  ");
        assertEquals("密码不能为空！", lastToast());
        submit(activity, "doctor01", "654321");
        // A wrong password goes to the backend, so its message arrives on a worker thread's reply
        // and has to be waited for.
        waitFor(() -> "用户名或密码错误".equals(lastToast()));
        assertFalse(activity.isFinishing());
        assertNull(next());
        assertFalse(RxSPTool.getBoolean(activity, "isLogin"));
        assertTrue(GreenDaoManager.getInstance().getmDaoSession().getDoctorEntityDao().loadAll().isEmpty());
        assertNull(JPushInterface.getAlias(activity));
    }

    // Job 2: register / forgot-password toasts, the clause dialog, and back twice within 2 s exits via CommonUtils.Exit
    @Test
    public void signInLinksAndBackTwiceExits() throws InterruptedException {
        SignInActivity activity = start(SignInActivity.class);
        clickText(activity.findViewById(R.id.super_register), "注册账号");
        assertEquals("注册暂时还未开放", lastToast());
        clickText(activity.findViewById(R.id.super_register), "忘记密码");
        assertEquals("暂时不支持找回密码", lastToast());
        clickText(activity.findViewById(R.id.super_clause), "《医家说明》");
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("医家说明"));

        // Clears earlier kill records so wasKilled below reflects only this exit.
        ShadowProcess.clearKilledProcesses();
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出程序", lastToast());
        assertFalse(activity.isFinishing());
        // after more than 2 s the next press asks again
        Thread.sleep(2100);
        // Resets toasts so the next lastToast is the new prompt and not the one left from the
        // first press.
        ShadowToast.reset();
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出程序", lastToast());
        assertFalse(activity.isFinishing());
        // A second press within 2 s of the last one finishes the activity and kills the process.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Only fills the fields and clicks; callers wait for any backend reply themselves.
     */
    private static void submit(SignInActivity activity, String name, String password) {
        ((EditText) activity.findViewById(R.id.login_name)).setText(name);
        ((EditText) activity.findViewById(R.id.login_pwd)).setText(password);
        activity.findViewById(R.id.login_submit).performClick();
    }
}
