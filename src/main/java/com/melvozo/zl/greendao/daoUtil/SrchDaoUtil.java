/*
 * Keeps a search-string history in its own greenDAO database, srhhistory.db. The getmInstance
 * singleton opens the database in init, which sets a static session. The static insert, getAll and
 * deleteAll methods depend on that session, so init must be called first.
 */
package com.melvozo.zl.greendao.daoUtil;

import android.database.sqlite.SQLiteDatabase;

import com.melvozo.zl.address.DaoMaster;
import com.melvozo.zl.address.DaoSession;
import com.melvozo.zl.base.App;
import com.melvozo.zl.data.SrchHistoryBean;

import java.util.ArrayList;
import java.util.List;

public class SrchDaoUtil {
    private static volatile SrchDaoUtil greenDaoUtils;
    /**
     * This static session is shared by every static method and stays null until setDataBase runs.
     */
    private static DaoSession daoSession;
    private SQLiteDatabase database;
    private SrchDaoUtil() {
    }

    public static SrchDaoUtil getmInstance() {
        if (greenDaoUtils == null) {
            synchronized (SrchDaoUtil.class) {
                if (greenDaoUtils == null) {
                    greenDaoUtils = new SrchDaoUtil();
                }
            }
        }
        return greenDaoUtils;
    }

    /**
     * A repeated call opens a new helper and replaces the static session.
     */
    public void init() {
        setDataBase();
    }

    private void setDataBase() {
        // 通过 DaoMaster 的内部类 DevOpenHelper，你可以得到一个便利的 SQLiteOpenHelper 对象。
        // 可能你已经注意到了，你并不需要去编写「CREATE TABLE」这样的 SQL 语句，因为 greenDAO 已经帮你做了。
        // 注意：默认的 DaoMaster.DevOpenHelper 会在数据库升级时，删除所有的表，意味着这将导致数据的丢失。
        // 所以，在正式的项目中，你还应该做一层封装，来实现数据库的安全升级。
        DaoMaster.DevOpenHelper mHelper = new DaoMaster.DevOpenHelper(App.content, "srhhistory.db",
                null);
        database = mHelper.getWritableDatabase();
        // 注意：该数据库连接属于 DaoMaster，所以多个 Session 指的是相同的数据库连接。
        daoSession = new DaoMaster(database).newSession();
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }

    public SQLiteDatabase getSQLiteDatabase() {
        return database;
    }

    /**
     * Earlier rows with an equal search string are deleted first, so repeating a search keeps a
     * single row. getSrchStr() on the new bean must not be null, since equals is called on it.
     */
    public static void insert(SrchHistoryBean bean){
        List<SrchHistoryBean> beans = daoSession.loadAll(SrchHistoryBean.class);
        for (int i = 0; i < beans.size(); i++) {
            if(bean.getSrchStr().equals(beans.get(i).getSrchStr())){
                daoSession.delete(beans.get(i));
            }
        }
        daoSession.insert(bean);
    }

    /**
     * Copies loadAll's result backwards into a new list. For example, stored rows X, Y come back
     * as Y, X.
     */
    public static List<SrchHistoryBean> getAll(){
        List<SrchHistoryBean> beans = daoSession.loadAll(SrchHistoryBean.class);
        List<SrchHistoryBean> beanList = new ArrayList<>();
        for (int i = beans.size() - 1; i >= 0 ; i--) {
            beanList.add(beans.get(i));
        }
        return beanList;
    }

    public static void deleteAll(){
        daoSession.deleteAll(SrchHistoryBean.class);
    }
}
