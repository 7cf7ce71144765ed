/*
 * Splash screen that routes the user. If the "first" flag is not stored as true, it hands off to
 * the first-run carousel and sets up nothing else. Otherwise a Timer thread counts down from five.
 * Each remaining second goes through a main-thread Handler to label the skip button. When the
 * count runs out or the button is tapped, checkLogin opens home or sign-in according to the
 * "isLogin" flag.
 */
package com.cyraren.yyjk.doctor.ui.launcher;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.allen.library.SuperButton;
import com.cyraren.yyjk.doctor.R;
import com.cyraren.yyjk.doctor.base.BaseActivity;
import com.cyraren.yyjk.doctor.ui.home.MainActivity;
import com.cyraren.yyjk.doctor.ui.sign.SignInActivity;
import com.vondear.rxtools.RxBarTool;
import com.vondear.rxtools.RxSPTool;

import java.util.Timer;
import java.util.TimerTask;

public class LauncherActivity extends BaseActivity {

    @BindView(R.id.super_btn_launcher)
    SuperButton superBtnLauncher;
    /**
     * Seconds left; the timer task reads and decrements it on the Timer's own thread.
     */
    int count = 5;
    String version;
    String newVersion;
    String newType;
    /**
     * Created on the main thread in init(), so handleMessage runs there and can touch the button,
     * which the timer thread cannot.
     */
    MyHandler handler;
    private Timer timer;

    private String newName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RxBarTool.hideStatusBar(this);
        if (!RxSPTool.getBoolean(this, "first")) {
            openActivity(FirstLauncherActivity.class);
            finish();
        } else {
            setContentView(R.layout.activity_launcher);
            ButterKnife.bind(this);
            init();
        }

    }

    private void init() {
        handler = new MyHandler();
        timer = new Timer();
        // Worked example: the runs at 0, 1, 2, 3 and 4 seconds post 5, 4, 3, 2 and 1. The fifth
        // run drops count to 0, which is below 1, so it routes the user and cancels the timer.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                Message message = handler.obtainMessage();
                message.obj = count;
                handler.sendMessage(message);
                count--;
                if (count < 1) {
                    checkLogin();
                    timer.cancel();
                }
            }
        }, 0, 1000);
    }

    /**
     * The lint warning for a non-static inner Handler is suppressed here.
     */
    @SuppressLint("HandlerLeak")
    private class MyHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // msg.obj is the boxed count, so the label reads "跳过", a line break, then the seconds
            // and "s".
            superBtnLauncher.setText("跳过\n" + msg.obj + "s");
        }
    }

    /**
     * Both branches finish this screen, so going back from the next screen does not return to the
     * splash.
     */
    private void checkLogin() {
        if (RxSPTool.getBoolean(this, "isLogin")) {
            openActivity(MainActivity.class);
            finish();
        } else {
            openActivity(SignInActivity.class);
            finish();
        }
    }

    @OnClick(R.id.super_btn_launcher)
    public void onClick(View view) {
        checkLogin();
        // Cancelling stops further ticks, so the countdown cannot route the user a second time
        // after a tap.
        timer.cancel();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Leaving the splash stops the countdown, so it neither keeps this screen nor opens the next one.
        if (timer != null) {
            timer.cancel();
        }
    }

}
