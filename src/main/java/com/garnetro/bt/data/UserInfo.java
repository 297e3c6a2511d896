/*
 * User record with a Long id and a name, plus a link to its greenDAO session.
 */
package com.garnetro.bt.data;

import com.garnetro.bt.greendao.gen.DaoSession;
import com.garnetro.bt.greendao.gen.UserInfoDao;

public class UserInfo {


    private Long id;
    private String name;

    public UserInfo (Long id, String name) {
        this.id = id;
        this.name = name;
    }

    public UserInfo () {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Stores the session and caches its UserInfoDao; passing null clears both. Both fields are
     * transient, so Java serialization skips them.
     */
    public void setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        userInfoDao = daoSession != null ? daoSession.getUserInfoDao() : null;
    }

    private transient DaoSession daoSession;

    private transient UserInfoDao userInfoDao;
}
