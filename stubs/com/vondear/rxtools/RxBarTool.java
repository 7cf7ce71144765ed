// Stand-in for RxTools' RxBarTool (com.vondear.rxtools), which no registry serves: hides the status bar.
package com.vondear.rxtools;

import android.app.Activity;
import android.view.WindowManager;

public class RxBarTool {

    public static void hideStatusBar(Activity activity) {
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
}
