/*
 * Wraps the shared DaoManager session to write, delete and read DistrictDao rows. The constructor
 * initialises the DaoManager singleton with a context, and every method then goes through
 * mManager.getDaoSession().
 */
package com.melvozo.zl.greendao.daoUtil;

import android.content.Context;

import com.melvozo.zl.address.DistrictDao;
import com.melvozo.zl.greendao.DaoManager;

import java.util.List;

/**
 * 模块描述：地址表Dao操作数据库表
 */
public class DistrictDaoUtil {

    private DaoManager mManager;

    /**
     * Each new instance calls init on the same DaoManager singleton, so the context is handed to
     * it again.
     */
    public DistrictDaoUtil(Context context) {
        mManager = DaoManager.getInstance();
        mManager.init(context);
    }


    /**
     * 在一个事务中插入或替换地址记录
     */
    public boolean insertDistrictList(final List<DistrictDao> districtDaos) {
        boolean flag = false;
        try {
            // All rows are written in one transaction, so an exception on any row makes the method
            // return false.
            mManager.getDaoSession().runInTx(new Runnable() {
                @Override
                public void run() {
                    for (DistrictDao bean : districtDaos) {
                        // insertOrReplace overwrites a row whose key already exists instead of
                        // failing on it.
                        mManager.getDaoSession().insertOrReplace(bean);
                    }
                }
            });
            flag = true;
        } catch (Exception e) {
            e.printStackTrace();
            flag = false;
        }
        return flag;
    }

    /**
     * 完成地址记录的删除
     */
    public boolean deleteAll() {
        boolean flag = false;
        try {
            mManager.getDaoSession().deleteAll(DistrictDao.class);
            flag = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return flag;
    }

    /**
     * 完成地址记录的查询
     */
    public List<DistrictDao> queryAll() {
        return mManager.getDaoSession().loadAll(DistrictDao.class);
    }

    /**
     * 使用native sql进行查询操作
     */
    public List<DistrictDao> queryDistrictDaoByNativeSql(String sql, String[] whereCondition) {
        // The sql string is passed to queryRaw as the raw clause, and the whereCondition values
        // fill its placeholders.
        return mManager.getDaoSession().queryRaw(DistrictDao.class, sql, whereCondition);
    }

    public DistrictDao qrById(long id) {
        // Loads by primary key; when no row has that id the result is null.
        return mManager.getDaoSession().load(DistrictDao.class, id);
    }
}
