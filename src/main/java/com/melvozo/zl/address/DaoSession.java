/*
 * Builds one DAO per entity type (districts, plot history and search history) from shared configs
 * and registers each under its entity class. clear empties the identity caches of all three at
 * once.
 */
package com.melvozo.zl.address;

import com.melvozo.zl.data.PlotHistoryBean;
import com.melvozo.zl.data.PlotHistoryBeanDao;
import com.melvozo.zl.data.SrchHistoryBean;
import com.melvozo.zl.data.SrchHistoryBeanDao;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig districtDaoDaoConfig;
    private final DaoConfig plotHistoryBeanDaoConfig;
    private final DaoConfig srchHistoryBeanDaoConfig;

    private final DistrictDaoDao districtDaoDao;
    private final PlotHistoryBeanDao plotHistoryBeanDao;
    private final SrchHistoryBeanDao srchHistoryBeanDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>,
            DaoConfig> daoConfigMap) {
        super(db);

        // Each config is cloned so this session's identity scope is separate from the shared map.
        // A missing entry in the map makes get return null and the clone fail.
        districtDaoDaoConfig = daoConfigMap.get(DistrictDaoDao.class).clone();
        districtDaoDaoConfig.initIdentityScope(type);

        plotHistoryBeanDaoConfig = daoConfigMap.get(PlotHistoryBeanDao.class).clone();
        plotHistoryBeanDaoConfig.initIdentityScope(type);

        srchHistoryBeanDaoConfig = daoConfigMap.get(SrchHistoryBeanDao.class).clone();
        srchHistoryBeanDaoConfig.initIdentityScope(type);

        // The DAOs are created only after their configs have their identity scope set.
        districtDaoDao = new DistrictDaoDao(districtDaoDaoConfig, this);
        plotHistoryBeanDao = new PlotHistoryBeanDao(plotHistoryBeanDaoConfig, this);
        srchHistoryBeanDao = new SrchHistoryBeanDao(srchHistoryBeanDaoConfig, this);

        // Registration is keyed by entity class, so generic lookups by class reach the matching
        // DAO.
        registerDao(DistrictDao.class, districtDaoDao);
        registerDao(PlotHistoryBean.class, plotHistoryBeanDao);
        registerDao(SrchHistoryBean.class, srchHistoryBeanDao);
    }
    
    /**
     * Only the in-memory identity caches are cleared; table rows are untouched.
     */
    public void clear() {
        districtDaoDaoConfig.clearIdentityScope();
        plotHistoryBeanDaoConfig.clearIdentityScope();
        srchHistoryBeanDaoConfig.clearIdentityScope();
    }

    public DistrictDaoDao getDistrictDaoDao() {
        return districtDaoDao;
    }

    public PlotHistoryBeanDao getPlotHistoryBeanDao() {
        return plotHistoryBeanDao;
    }

    public SrchHistoryBeanDao getSrchHistoryBeanDao() {
        return srchHistoryBeanDao;
    }

}
