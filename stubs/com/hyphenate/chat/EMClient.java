// Plain stand-in for the Hyphenate IM client (com.hyphenate.chat.EMClient), a cloud service that can't
// be had here. No server: the known accounts and the signed-in name are kept in the app's
// SharedPreferences, and every answer comes on the main thread.
// Login rule: a name not seen before answers onError(204, "user not found") and is then kept, standing
// for the IM account the backend creates on the app's sign-up (tvindex op=2), so the app's retry after
// its sign-up succeeds. An empty name answers onError(202, ...).
package com.hyphenate.chat;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.hyphenate.EMCallBack;

import java.util.HashSet;
import java.util.Set;

public class EMClient {
    private static final EMClient INSTANCE = new EMClient();

    private final EMCallManager callManager = new EMCallManager();
    private SharedPreferences preferences;

    public static EMClient getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences("hyphenate_stand_in", Context.MODE_PRIVATE);
    }

    public EMCallManager callManager() {
        return callManager;
    }

    public void login(final String user, String password, final EMCallBack callBack) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(user)) {
                    callBack.onError(202, "invalid user name");
                    return;
                }
                Set<String> accounts = new HashSet<>(preferences.getStringSet("accounts", new HashSet<String>()));
                if (!accounts.contains(user)) {
                    accounts.add(user);
                    preferences.edit().putStringSet("accounts", accounts).apply();
                    callBack.onError(204, "user not found");
                    return;
                }
                preferences.edit().putString("user", user).apply();
                callBack.onSuccess();
            }
        });
    }

    public void logout(boolean unbindToken, final EMCallBack callBack) {
        preferences.edit().remove("user").apply();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callBack.onSuccess();
            }
        });
    }

    public boolean isLoggedInBefore() {
        return preferences.contains("user");
    }

    /**
     * The signed-in name, or null (read by the host side).
     */
    public String getCurrentUser() {
        return preferences.getString("user", null);
    }
}
