package com.alrovio.alrovio;

import java.util.List;

import de.greenrobot.dao.DaoException;

/**
 * Entity mapped to table "TRAINING". A training program.
 */
public class Training {

    private Long id;
    private Long tid;
    private String name;
    private String description;

    /** Used to resolve relations */
    private transient DaoSession daoSession;
    /**
     * Stays null until getAreas loads it, and again after resetAreas.
     */
    private List<AreaTrainingTraining> areas;

    public Training() {
    }

    public Training(Long id, Long tid, String name, String description) {
        this.id = id;
        this.tid = tid;
        this.name = name;
        this.description = description;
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

    public Long getTid() {
        return tid;
    }

    public void setTid(Long tid) {
        this.tid = tid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<AreaTrainingTraining> getAreas() {
        // The areas are loaded once and cached; later calls return the same list until resetAreas
        // clears it.
        if (areas == null) {
            if (daoSession == null) {
                // Only a Training that TrainingDao has attached holds a DaoSession; one built with
                // new throws here.
                throw new DaoException("Entity is detached from DAO context");
            }
            AreaTrainingTrainingDao targetDao = daoSession.getAreaTrainingTrainingDao();
            // The query runs outside the lock; if two threads race, only the first result is kept
            // and both return it.
            List<AreaTrainingTraining> areasNew = targetDao._queryTraining_Areas(id);
            synchronized (this) {
                if(areas == null) {
                    areas = areasNew;
                }
            }
        }
        return areas;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetAreas() {
        // Uses the same lock as getAreas, so the next getAreas call queries again; a list already
        // returned to a caller stays as it is.
        areas = null;
    }

}
