package com.cyraren.yyjk.doctor.base;

import android.app.Application;

import cn.jpush.android.api.JPushInterface;

import com.cyraren.yyjk.doctor.db.GreenDaoManager;
import com.cyraren.yyjk.doctor.ui.home.bean.DoctorEntity;
import com.hyphenate.chat.EMClient;
import com.vondear.rxtools.RxTool;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

/**
 * Sets up the tools, the database, HTTP, push and IM, and keeps the signed-in doctor.
 */
public class MyApp extends Application {

    private DoctorEntity doctorEntity;

    @Override
    public void onCreate() {
        super.onCreate();
        // RxTool first: GreenDaoManager opens the database with RxTool.getContext().
        RxTool.init(this);
        GreenDaoManager.getInstance();
        // The cookie jar keeps the expindex.gl session between calls.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .cookieJar(new MemoryCookieJar())
                .build();
        OkHttpUtils.initClient(okHttpClient);
        JPushInterface.init(this); // PUSH INIT: adjust to the JPush stand-in's init call
        EMClient.getInstance().init(this); // IM INIT: adjust to the Hyphenate stand-in's init call
    }

    public DoctorEntity getDoctorEntity() {
        return doctorEntity;
    }

    public void setDoctorEntity(DoctorEntity doctorEntity) {
        this.doctorEntity = doctorEntity;
    }

    /**
     * Keeps cookies in memory for the life of the process. A new cookie replaces the one with the
     * same name, domain and path; expired ones are dropped when read.
     */
    private static class MemoryCookieJar implements CookieJar {
        private final List<Cookie> cookies = new ArrayList<>();

        @Override
        public synchronized void saveFromResponse(HttpUrl url, List<Cookie> newCookies) {
            for (Cookie newCookie : newCookies) {
                Iterator<Cookie> iterator = cookies.iterator();
                while (iterator.hasNext()) {
                    Cookie cookie = iterator.next();
                    if (cookie.name().equals(newCookie.name())
                            && cookie.domain().equals(newCookie.domain())
                            && cookie.path().equals(newCookie.path())) {
                        iterator.remove();
                    }
                }
                cookies.add(newCookie);
            }
        }

        @Override
        public synchronized List<Cookie> loadForRequest(HttpUrl url) {
            List<Cookie> result = new ArrayList<>();
            Iterator<Cookie> iterator = cookies.iterator();
            while (iterator.hasNext()) {
                Cookie cookie = iterator.next();
                if (cookie.expiresAt() < System.currentTimeMillis()) {
                    iterator.remove();
                } else if (cookie.matches(url)) {
                    result.add(cookie);
                }
            }
            return result;
        }
    }
}
