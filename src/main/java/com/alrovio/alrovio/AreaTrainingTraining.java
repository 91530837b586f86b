/*
 * Holds one row that links an AreaTraining id to a Training id and turns each id into its object
 * on demand. The two foreign ids are the stored data. Each relation getter compares its cached
 * resolved key with the current id and reloads through the DaoSession only when they differ. The
 * object setters change object, id and cached key together. __setDaoSession must run first: the
 * getters, delete, update and refresh all throw DaoException while the session or DAO is null.
 */
package com.alrovio.alrovio;

import de.greenrobot.dao.DaoException;

public class AreaTrainingTraining {

    private Long id;
    private Long areatraining_id;
    private Long training_id;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient AreaTrainingTrainingDao myDao;

    private AreaTraining areaTraining;
    /**
     * Id that areaTraining was last loaded or set for. Null means nothing is cached, so a null
     * areatraining_id never counts as resolved and each get goes through the load again.
     */
    private Long areaTraining__resolvedKey;

    private Training training;
    private Long training__resolvedKey;


    public AreaTrainingTraining() {
    }

    public AreaTrainingTraining(Long id) {
        this.id = id;
    }

    public AreaTrainingTraining(Long id, Long areatraining_id, Long training_id) {
        this.id = id;
        this.areatraining_id = areatraining_id;
        this.training_id = training_id;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session also clears myDao, so delete, update and refresh throw once the entity is
        // detached.
        myDao = daoSession != null ? daoSession.getAreaTrainingTrainingDao() : null;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getAreatraining_id() {
        return areatraining_id;
    }

    public void setAreatraining_id(Long areatraining_id) {
        // Changing only the id leaves the old cached object in place, but the next getAreaTraining
        // sees the key mismatch and reloads: with cached key 3 and the id set to 7, the next get
        // loads id 7.
        this.areatraining_id = areatraining_id;
    }

    public Long getTraining_id() {
        return training_id;
    }

    public void setTraining_id(Long training_id) {
        this.training_id = training_id;
    }

    /** To-one relationship, resolved on first access. */
    public AreaTraining getAreaTraining() {
        Long __key = this.areatraining_id;
        if (areaTraining__resolvedKey == null || !areaTraining__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            AreaTrainingDao targetDao = daoSession.getAreaTrainingDao();
            // The load runs outside the lock, and only the object and its key are assigned
            // together under it, so the pair is written as one step.
            AreaTraining areaTrainingNew = targetDao.load(__key);
            synchronized (this) {
                areaTraining = areaTrainingNew;
            	areaTraining__resolvedKey = __key;
            }
        }
        return areaTraining;
    }

    public void setAreaTraining(AreaTraining areaTraining) {
        synchronized (this) {
            this.areaTraining = areaTraining;
            // Id and resolved key take the new object's id, so the following getAreaTraining
            // returns this object without a load; passing null clears all three.
            areatraining_id = areaTraining == null ? null : areaTraining.getId();
            areaTraining__resolvedKey = areatraining_id;
        }
    }

    /** To-one relationship, resolved on first access. */
    public Training getTraining() {
        Long __key = this.training_id;
        if (training__resolvedKey == null || !training__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            TrainingDao targetDao = daoSession.getTrainingDao();
            // Works like getAreaTraining, keyed on training_id and loaded through the TrainingDao.
            Training trainingNew = targetDao.load(__key);
            synchronized (this) {
                training = trainingNew;
            	training__resolvedKey = __key;
            }
        }
        return training;
    }

    public void setTraining(Training training) {
        synchronized (this) {
            this.training = training;
            // Same pairing as setAreaTraining: training, training_id and its resolved key change
            // together under the lock.
            training_id = training == null ? null : training.getId();
            training__resolvedKey = training_id;
        }
    }

    /** Convenient call for {@link de.greenrobot.dao.AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    public void delete() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        // myDao is the DAO the session handed over for this entity type in __setDaoSession.
        myDao.delete(this);
    }

    /** Convenient call for {@link de.greenrobot.dao.AbstractDao#update(Object)}. Entity must attached to an entity context. */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

    /** Convenient call for {@link de.greenrobot.dao.AbstractDao#refresh(Object)}. Entity must attached to an entity context. */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

}
