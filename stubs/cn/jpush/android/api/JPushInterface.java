// Plain stand-in for the JPush client (cn.jpush.android.api.JPushInterface), a cloud push service that
// can't be had here. setAlias keeps the alias in the app's SharedPreferences (getAlias reads it back);
// deliver (host side, for the start and the tests) does what the push service does when a custom
// message arrives: it broadcasts ACTION_MESSAGE_RECEIVED to the app's receiver.
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;

public class JPushInterface {
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";

    private static final String PREFERENCES = "jpush_stand_in";

    /**
     * Nothing to start: there is no push connection.
     */
    public static void init(Context context) {
    }

    public static void setAlias(Context context, int sequence, String alias) {
        context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit().putString("alias", alias).apply();
    }

    public static String getAlias(Context context) {
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).getString("alias", null);
    }

    /**
     * Host side: a custom message with its extras (JSON text) reaches the app.
     */
    public static void deliver(Context context, String message, String extrasJson) {
        Intent intent = new Intent(ACTION_MESSAGE_RECEIVED);
        intent.setPackage(context.getPackageName());
        intent.putExtra(EXTRA_MESSAGE, message);
        intent.putExtra(EXTRA_EXTRA, extrasJson);
        context.sendBroadcast(intent);
    }
}
