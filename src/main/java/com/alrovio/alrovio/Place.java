package com.alrovio.alrovio;

import de.greenrobot.dao.DaoException;

/**
 * Entity mapped to table "PLACE". A country (no parent) or a region (parent is the country's row id).
 */
public class Place {

    private Long id;
    private Long pid;
    private String name;
    /**
     * Holds the row id of another Place, and getPlace follows it. The class comment says it is
     * null for a country.
     */
    private Long parent;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    private Place place;
    private Long place__resolvedKey;

    public Place() {
    }

    public Place(Long id, Long pid, String name, Long parent) {
        this.id = id;
        this.pid = pid;
        this.name = name;
        this.parent = parent;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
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

    public Long getParent() {
        return parent;
    }

    public void setParent(Long parent) {
        this.parent = parent;
    }

    /** To-one relationship, resolved on first access. */
    public Place getPlace() {
        Long __key = this.parent;
        // The lookup reruns whenever parent differs from the key last resolved, so a changed
        // parent takes effect on the next call. With parent null, the resolved key stays null, so
        // every call repeats the lookup.
        if (place__resolvedKey == null || !place__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            PlaceDao targetDao = daoSession.getPlaceDao();
            Place placeNew = targetDao.load(__key);
            synchronized (this) {
                // The loaded value and the key it came from are stored together under the lock.
                place = placeNew;
                place__resolvedKey = __key;
            }
        }
        return place;
    }

}
