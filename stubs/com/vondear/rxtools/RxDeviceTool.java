// Stand-in for RxTools' RxDeviceTool (com.vondear.rxtools), which no registry serves: screen width and phone calls.
package com.vondear.rxtools;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class RxDeviceTool {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Dials the number straight away (needs the CALL_PHONE permission).
     */
    public static void callPhone(Context context, String phoneNumber) {
        context.startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNumber)));
    }
}
