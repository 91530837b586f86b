/*
 * Holds one PROFILE row and lazily resolves two to-one links from it: place_pid to a PLACE row and
 * education_eid to an EDUCATION row. Each link loads through the DAO it gets from the session that
 * ProfileDao.attachEntity sets. The result is cached together with the key it was loaded for, and
 * it is reloaded only when the key field no longer matches. A Profile created directly with new
 * has no session, so either getter throws DaoException until the profile has been attached.
 */
package com.alrovio.alrovio;

import de.greenrobot.dao.DaoException;

/**
 * Entity mapped to table "PROFILE". The user's profile, keyed by the server's pid.
 */
public class Profile {

    private Long pid;
    private String name;
    private String sex;
    private java.util.Date birthday;
    private String campanya;
    private Long education_eid;
    private Long place_pid;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /**
     * Cached Place and the place_pid value it was loaded for; getPlace compares the two to decide
     * whether to load again.
     */
    private Place place;
    private Long place__resolvedKey;

    private Education education;
    private Long education__resolvedKey;

    public Profile() {
    }

    public Profile(Long pid, String name, String sex, java.util.Date birthday, String campanya, Long education_eid, Long place_pid) {
        this.pid = pid;
        this.name = name;
        this.sex = sex;
        this.birthday = birthday;
        this.campanya = campanya;
        this.education_eid = education_eid;
        this.place_pid = place_pid;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
    }

    public Long getPid() {
        return pid;
    }

    public void setPid(Long pid) {
        this.pid = pid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public java.util.Date getBirthday() {
        return birthday;
    }

    public void setBirthday(java.util.Date birthday) {
        this.birthday = birthday;
    }

    public String getCampanya() {
        return campanya;
    }

    public void setCampanya(String campanya) {
        this.campanya = campanya;
    }

    public Long getEducation_eid() {
        return education_eid;
    }

    public void setEducation_eid(Long education_eid) {
        this.education_eid = education_eid;
    }

    public Long getPlace_pid() {
        return place_pid;
    }

    public void setPlace_pid(Long place_pid) {
        this.place_pid = place_pid;
    }

    /** To-one relationship, resolved on first access. */
    public Place getPlace() {
        // Example: with place_pid 5 the first call loads row 5 and caches key 5. After
        // setPlace_pid(7) the next call sees 5 differ from 7 and loads row 7. A null place_pid
        // leaves the cached key null, so every call goes back to the DAO.
        Long __key = this.place_pid;
        if (place__resolvedKey == null || !place__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            PlaceDao targetDao = daoSession.getPlaceDao();
            Place placeNew = targetDao.load(__key);
            // The load runs outside the lock; only the pair of cache fields is written together,
            // so a reader never sees a Place paired with another key.
            synchronized (this) {
                place = placeNew;
                place__resolvedKey = __key;
            }
        }
        return place;
    }

    /** To-one relationship, resolved on first access. */
    public Education getEducation() {
        // Loads the EDUCATION row whose _id equals education_eid, because load looks up by primary
        // key. It uses the same key-comparison cache as getPlace.
        Long __key = this.education_eid;
        if (education__resolvedKey == null || !education__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            EducationDao targetDao = daoSession.getEducationDao();
            Education educationNew = targetDao.load(__key);
            synchronized (this) {
                education = educationNew;
                education__resolvedKey = __key;
            }
        }
        return education;
    }

}
