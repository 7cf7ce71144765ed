/*
 * Keeps one lazily built GreenDaoManager whose constructor opens the writable database and a
 * single DaoSession. Callers reach their DAOs through getInstance().getmDaoSession(), as
 * PushReceiver and CallManager do.
 */
package com.cyraren.yyjk.doctor.db;

import com.cyraren.yyjk.doctor.db.greenDao.DaoMaster;
import com.cyraren.yyjk.doctor.db.greenDao.DaoSession;
import com.vondear.rxtools.RxTool;

/**
 * Opens the app database "doctor.db" once and hands out its DaoMaster and DaoSession. MyApp
 * creates it after RxTool.init, so RxTool.getContext() is the application.
 */
public class GreenDaoManager {
    private static final String DB_NAME = "doctor.db";
    private static GreenDaoManager mInstance;
    private DaoMaster mDaoMaster;
    private DaoSession mDaoSession;

    private GreenDaoManager() {
        DaoMaster.DevOpenHelper devOpenHelper = new DaoMaster.DevOpenHelper(RxTool.getContext(), DB_NAME, null);
        // getWritableDb creates the database file on first use and opens it for writing.
        mDaoMaster = new DaoMaster(devOpenHelper.getWritableDb());
        mDaoSession = mDaoMaster.newSession();
    }

    public static GreenDaoManager getInstance() {
        // The outer check skips the lock once the manager is built; the inner check stops two
        // threads that both saw null from building two managers.
        if (mInstance == null) {
            synchronized (GreenDaoManager.class) {
                if (mInstance == null) {
                    mInstance = new GreenDaoManager();
                }
            }
        }
        return mInstance;
    }

    public DaoMaster getmDaoMaster() {
        return mDaoMaster;
    }

    public DaoSession getmDaoSession() {
        return mDaoSession;
    }
}
