// Stand-in for RxTools' RxTool (com.vondear.rxtools), which no registry serves: the app context and delayed actions.
package com.vondear.rxtools;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.vondear.rxtools.interfaces.OnDelayListener;

public class RxTool {

    private static Context context;

    public static void init(Context context) {
        RxTool.context = context.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }

    /**
     * Runs the listener on the main thread after delayTime milliseconds.
     */
    public static void delayToDo(long delayTime, final OnDelayListener onDelayListener) {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                onDelayListener.doSomething();
            }
        }, delayTime);
    }
}
