/*
 * Builds one DAO for each of the three entities from the configs DaoMaster registered, and exposes
 * them through getters. Every DAO shares the session's database and the identity scope type the
 * caller chose.
 */
package com.cysarix.onlineschool.gen;

import com.cysarix.onlineschool.GreenDaoMode.CatalogListBean1;
import com.cysarix.onlineschool.GreenDaoMode.CatalogListBean2;
import com.cysarix.onlineschool.ui.my.model.OfflineCourseBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/**
 * Holds one DAO per entity, all on the same database.
 */
public class DaoSession extends AbstractDaoSession {

    private final CatalogListBean1Dao catalogListBean1Dao;
    private final CatalogListBean2Dao catalogListBean2Dao;
    private final OfflineCourseBeanDao offlineCourseBeanDao;

    public DaoSession(Database db, IdentityScopeType type,
            Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);
        // Each DAO gets its own copy of the shared config. registerDao below then maps the entity
        // class to that DAO, so the session's generic entity methods can find it.
        catalogListBean1Dao = new CatalogListBean1Dao(config(daoConfigMap, CatalogListBean1Dao.class, type), this);
        catalogListBean2Dao = new CatalogListBean2Dao(config(daoConfigMap, CatalogListBean2Dao.class, type), this);
        offlineCourseBeanDao = new OfflineCourseBeanDao(config(daoConfigMap, OfflineCourseBeanDao.class, type), this);
        registerDao(CatalogListBean1.class, catalogListBean1Dao);
        registerDao(CatalogListBean2.class, catalogListBean2Dao);
        registerDao(OfflineCourseBean.class, offlineCourseBeanDao);
    }

    private static DaoConfig config(Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap,
            Class<? extends AbstractDao<?, ?>> daoClass, IdentityScopeType type) {
        // Cloning keeps identity caches per session, because the map belongs to DaoMaster and
        // every newSession call reuses it. A DAO class not registered in DaoMaster gives null
        // here, and clone then throws.
        DaoConfig config = daoConfigMap.get(daoClass).clone();
        config.initIdentityScope(type);
        return config;
    }

    public CatalogListBean1Dao getCatalogListBean1Dao() {
        return catalogListBean1Dao;
    }

    public CatalogListBean2Dao getCatalogListBean2Dao() {
        return catalogListBean2Dao;
    }

    public OfflineCourseBeanDao getOfflineCourseBeanDao() {
        return offlineCourseBeanDao;
    }
}
