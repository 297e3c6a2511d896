/*
 * Builds one DAO per entity over a single database and registers each under its entity class. The
 * base session can then route generic calls such as insert(entity) to the right DAO. The getters
 * return these same instances for the session's whole life.
 */
package com.garnetro.bt.greendao.gen;

import com.garnetro.bt.data.UserInfo;
import com.garnetro.bt.tab.home.bean.MagazineModel;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Holds one DAO per entity over one database; each DAO gets its own copy of the config with the
 * session's identity scope.
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig userInfoDaoConfig;
    private final DaoConfig magazineModelDaoConfig;

    private final UserInfoDao userInfoDao;
    private final MagazineModelDao magazineModelDao;

    /**
     * daoConfigMap must hold an entry for both DAO classes; a missing one makes get return null
     * and the clone call throw NullPointerException.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // The master's config is cloned, so initIdentityScope sets the scope only on this
        // session's copy. Other sessions opened from the same master keep their own identity
        // caches.
        userInfoDaoConfig = daoConfigMap.get(UserInfoDao.class).clone();
        userInfoDaoConfig.initIdentityScope(type);

        magazineModelDaoConfig = daoConfigMap.get(MagazineModelDao.class).clone();
        magazineModelDaoConfig.initIdentityScope(type);

        userInfoDao = new UserInfoDao(userInfoDaoConfig, this);
        magazineModelDao = new MagazineModelDao(magazineModelDaoConfig, this);

        // Registration ties the entity class to its DAO; without it, session-level calls for
        // UserInfo would find no DAO.
        registerDao(UserInfo.class, userInfoDao);
        registerDao(MagazineModel.class, magazineModelDao);
    }

    public UserInfoDao getUserInfoDao() {
        return userInfoDao;
    }

    public MagazineModelDao getMagazineModelDao() {
        return magazineModelDao;
    }

}
