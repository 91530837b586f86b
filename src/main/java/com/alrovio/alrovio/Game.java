package com.alrovio.alrovio;

import java.util.List;

import de.greenrobot.dao.DaoException;

/**
 * Entity mapped to table "GAME". A game of the catalogue, keyed by the server's game id.
 */
public class Game {

    /**
     * game_id is the primary key itself. When it is set before an insert, the given value becomes
     * the row key.
     */
    private Long game_id;
    private String name;
    private String keyname;
    private String thumbnail;
    private String thumbnail_big;
    private String orientation;
    private Boolean open;
    private Boolean downloaded;

    /** Used to resolve relations */
    private transient DaoSession daoSession;
    /**
     * Cached result of getAreas. Null means it has not been loaded yet or was reset.
     */
    private List<AreasGames> areas;

    public Game() {
    }

    public Game(Long game_id, String name, String keyname, String thumbnail, String thumbnail_big, String orientation, Boolean open, Boolean downloaded) {
        this.game_id = game_id;
        this.name = name;
        this.keyname = keyname;
        this.thumbnail = thumbnail;
        this.thumbnail_big = thumbnail_big;
        this.orientation = orientation;
        this.open = open;
        this.downloaded = downloaded;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
    }

    public Long getGame_id() {
        return game_id;
    }

    public void setGame_id(Long game_id) {
        this.game_id = game_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getKeyname() {
        return keyname;
    }

    public void setKeyname(String keyname) {
        this.keyname = keyname;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getThumbnail_big() {
        return thumbnail_big;
    }

    public void setThumbnail_big(String thumbnail_big) {
        this.thumbnail_big = thumbnail_big;
    }

    public String getOrientation() {
        return orientation;
    }

    public void setOrientation(String orientation) {
        this.orientation = orientation;
    }

    public Boolean getOpen() {
        return open;
    }

    public void setOpen(Boolean open) {
        this.open = open;
    }

    public Boolean getDownloaded() {
        return downloaded;
    }

    public void setDownloaded(Boolean downloaded) {
        this.downloaded = downloaded;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<AreasGames> getAreas() {
        // The query runs outside the lock. If two threads race, the first list stored wins and the
        // other is dropped, so all callers see the same list.
        if (areas == null) {
            if (daoSession == null) {
                // Only a Game loaded or inserted through a GameDao built with a session has one. A
                // Game made with new has none, and this call throws.
                throw new DaoException("Entity is detached from DAO context");
            }
            AreasGamesDao targetDao = daoSession.getAreasGamesDao();
            List<AreasGames> areasNew = targetDao._queryGame_Areas(game_id);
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
        areas = null;
    }

}
