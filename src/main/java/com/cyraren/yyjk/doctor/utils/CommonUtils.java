package com.cyraren.yyjk.doctor.utils;

import android.app.Activity;
import android.os.Process;

import com.vondear.rxtools.view.RxToast;

/**
 * Small screen helpers.
 */
public class CommonUtils {
    private static long exitTime = 0;

    /**
     * Back key on the sign-in screen: the first press asks for a second one; a second press
     * within 2 s finishes the activity and ends the app.
     */
    public static void Exit(Activity activity) {
        if (System.currentTimeMillis() - exitTime > 2000) {
            RxToast.info("再按一次退出程序");
            exitTime = System.currentTimeMillis();
        } else {
            activity.finish();
            Process.killProcess(Process.myPid());
        }
    }
}
