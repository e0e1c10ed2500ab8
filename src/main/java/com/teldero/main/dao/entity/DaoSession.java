/*
 * Builds one greenDAO session that holds one DAO for drafts and one for users. Each DAO gets its
 * own copy of the shared config, so its identity scope belongs to this session. Registering the
 * DAOs lets session-wide calls find the DAO for an entity class.
 */
package com.teldero.main.dao.entity;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * {@inheritDoc}
 * 
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig telderoSmallVideoDraftBeanDaoConfig;
    private final DaoConfig userDaoConfig;

    private final TelderoSmallVideoDraftBeanDao telderoSmallVideoDraftBeanDao;
    private final UserDao userDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning leaves the config in the shared map untouched, so separate sessions don't share
        // cached entities.
        telderoSmallVideoDraftBeanDaoConfig = daoConfigMap.get(TelderoSmallVideoDraftBeanDao.class).clone();
        telderoSmallVideoDraftBeanDaoConfig.initIdentityScope(type);

        userDaoConfig = daoConfigMap.get(UserDao.class).clone();
        userDaoConfig.initIdentityScope(type);

        telderoSmallVideoDraftBeanDao = new TelderoSmallVideoDraftBeanDao(telderoSmallVideoDraftBeanDaoConfig, this);
        userDao = new UserDao(userDaoConfig, this);

        registerDao(TelderoSmallVideoDraftBean.class, telderoSmallVideoDraftBeanDao);
        registerDao(User.class, userDao);
    }
    
    /**
     * Empties both identity caches, so later loads read rows from the database instead of
     * returning cached instances.
     */
    public void clear() {
        telderoSmallVideoDraftBeanDaoConfig.clearIdentityScope();
        userDaoConfig.clearIdentityScope();
    }

    public TelderoSmallVideoDraftBeanDao getTelderoSmallVideoDraftBeanDao() {
        return telderoSmallVideoDraftBeanDao;
    }

    public UserDao getUserDao() {
        return userDao;
    }

}
