/*
 * Holds one row of the SESSION table as nullable fields, plus a lazily loaded list of the
 * SessionGame rows that point back to this session. SessionDao fills the fields through the
 * constructor or the setters and then hands over a DaoSession through __setDaoSession. getGames
 * needs that DaoSession. It uses it to ask SessionGameDao for the games matching this id, then
 * caches the list in this object.
 */
package com.alrovio.alrovio;

import java.util.List;

import de.greenrobot.dao.DaoException;

/**
 * Entity mapped to table "SESSION". The user's current training session.
 */
public class Session {

    private Long id;
    private Long sesid;
    private Long users_uid;
    private Long training_tid;
    private Boolean finished;
    private Boolean gameSkipped;
    private java.util.Date nextSession;

    /** Used to resolve relations */
    private transient DaoSession daoSession;
    /**
     * Null means the games have not been loaded yet. Once it is set, nothing in this class clears
     * it, so later calls return the same list even if SESSION_GAME rows change.
     */
    private List<SessionGame> games;

    public Session() {
    }

    /**
     * SessionDao.readEntity passes the arguments in column order: _id, SESID, USERS_UID,
     * TRAINING_TID, FINISHED, GAME_SKIPPED, NEXT_SESSION.
     */
    public Session(Long id, Long sesid, Long users_uid, Long training_tid, Boolean finished, Boolean gameSkipped, java.util.Date nextSession) {
        this.id = id;
        this.sesid = sesid;
        this.users_uid = users_uid;
        this.training_tid = training_tid;
        this.finished = finished;
        this.gameSkipped = gameSkipped;
        this.nextSession = nextSession;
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

    public Long getSesid() {
        return sesid;
    }

    public void setSesid(Long sesid) {
        this.sesid = sesid;
    }

    public Long getUsers_uid() {
        return users_uid;
    }

    public void setUsers_uid(Long users_uid) {
        this.users_uid = users_uid;
    }

    public Long getTraining_tid() {
        return training_tid;
    }

    public void setTraining_tid(Long training_tid) {
        this.training_tid = training_tid;
    }

    public Boolean getFinished() {
        return finished;
    }

    public void setFinished(Boolean finished) {
        this.finished = finished;
    }

    public Boolean getGameSkipped() {
        return gameSkipped;
    }

    public void setGameSkipped(Boolean gameSkipped) {
        this.gameSkipped = gameSkipped;
    }

    public java.util.Date getNextSession() {
        return nextSession;
    }

    public void setNextSession(java.util.Date nextSession) {
        this.nextSession = nextSession;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<SessionGame> getGames() {
        if (games == null) {
            // A Session built with new and never loaded or attached through SessionDao has no
            // DaoSession, so it cannot resolve its games.
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            SessionGameDao targetDao = daoSession.getSessionGameDao();
            // The query runs outside the lock. If id is still null, the rows are looked up with a
            // null session_id.
            List<SessionGame> gamesNew = targetDao._querySession_Games(id);
            synchronized (this) {
                if(games == null) {
                    games = gamesNew;
                }
            }
        }
        return games;
    }

}
