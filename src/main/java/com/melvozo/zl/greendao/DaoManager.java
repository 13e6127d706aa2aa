/*
 * Lazily creates one shared manager with double-checked locking, then opens district.db and its
 * session on first use. init must run before getDaoMaster, because the helper needs the stored
 * context.
 */
package com.melvozo.zl.greendao;

import android.content.Context;

import com.melvozo.zl.address.DaoMaster;
import com.melvozo.zl.address.DaoSession;

/**
 * One database for the district table, opened once and shared by every DistrictDaoUtil.
 */
public class DaoManager {
    private static final String DB_NAME = "district.db";
    /**
     * volatile makes the double-checked locking publish a fully built instance to every thread.
     */
    private static volatile DaoManager manager;

    private Context context;
    private DaoMaster.DevOpenHelper helper;
    private DaoMaster daoMaster;
    private DaoSession daoSession;

    private DaoManager() {
    }

    public static DaoManager getInstance() {
        if (manager == null) {
            synchronized (DaoManager.class) {
                if (manager == null) {
                    manager = new DaoManager();
                }
            }
        }
        return manager;
    }

    public synchronized void init(Context context) {
        // Only the first context is kept, and the application context is preferred so that no
        // activity is held.
        if (this.context == null) {
            this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }
    }

    public synchronized DaoMaster getDaoMaster() {
        if (daoMaster == null) {
            // The database is opened writable on the first call, and every later call returns the
            // same master.
            helper = new DaoMaster.DevOpenHelper(context, DB_NAME, null);
            daoMaster = new DaoMaster(helper.getWritableDatabase());
        }
        return daoMaster;
    }

    public synchronized DaoSession getDaoSession() {
        if (daoSession == null) {
            daoSession = getDaoMaster().newSession();
        }
        return daoSession;
    }
}
