package com.cyraren.yyjk.doctor.base;

import android.app.Application;

import cn.jpush.android.api.JPushInterface;

import com.cyraren.yyjk.doctor.db.GreenDaoManager;
import com.cyraren.yyjk.doctor.ui.chat.util.CallManager;
import com.cyraren.yyjk.doctor.ui.home.bean.DoctorEntity;
import com.hyphenate.chat.EMClient;
import com.vondear.rxtools.RxTool;
import com.zhy.http.okhttp.OkHttpUtils;

import java.net.CookieManager;

import okhttp3.JavaNetCookieJar;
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
                .cookieJar(new JavaNetCookieJar(new CookieManager()))
                .build();
        OkHttpUtils.initClient(okHttpClient);
        JPushInterface.init(this);
        EMClient.getInstance().init(this);
        // Incoming calls open the call screens.
        CallManager.getInstance().init(this);
    }

    public DoctorEntity getDoctorEntity() {
        return doctorEntity;
    }

    public void setDoctorEntity(DoctorEntity doctorEntity) {
        this.doctorEntity = doctorEntity;
    }
}
