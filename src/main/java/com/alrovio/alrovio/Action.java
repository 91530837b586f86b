/*
 * Holds one row of the ACTION table in nullable wrapper fields, read and written by ActionDao;
 * every field, the key included, may be null, and the all-arguments constructor takes them in
 * column order.
 */
package com.alrovio.alrovio;

/**
 * Entity mapped to table "ACTION". A played game not yet sent to the server.
 */
public class Action {

    /**
     * Maps to the _id column; left null before insert so SQLite assigns it, then set by ActionDao.
     */
    private Long id;
    private Long uid;
    private Long gid;
    /**
     * Kept as free text; nothing here checks or parses its format.
     */
    private String date;
    private Integer score;
    private Integer level;
    private Integer time;
    /**
     * An Integer rather than a boolean, stored as given in an INTEGER column.
     */
    private Integer accessible;

    public Action() {
    }

    public Action(Long id, Long uid, Long gid, String date, Integer score, Integer level, Integer time, Integer accessible) {
        this.id = id;
        this.uid = uid;
        this.gid = gid;
        this.date = date;
        this.score = score;
        this.level = level;
        this.time = time;
        this.accessible = accessible;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getUid() {
        return uid;
    }

    public void setUid(Long uid) {
        this.uid = uid;
    }

    public Long getGid() {
        return gid;
    }

    public void setGid(Long gid) {
        this.gid = gid;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public Integer getScore() {
        return score;
    }

    public void setScore(Integer score) {
        this.score = score;
    }

    public Integer getLevel() {
        return level;
    }

    public void setLevel(Integer level) {
        this.level = level;
    }

    public Integer getTime() {
        return time;
    }

    public void setTime(Integer time) {
        this.time = time;
    }

    public Integer getAccessible() {
        return accessible;
    }

    public void setAccessible(Integer accessible) {
        this.accessible = accessible;
    }

}
