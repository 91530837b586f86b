/*
 * Holds one USER row, keyed by uid: six strings, two dates, a premium flag and three Long
 * reference values. Unlike Session and Training, it keeps no DaoSession and loads no related rows.
 * It is a plain holder that UserDao fills through the constructor or the setters.
 */
package com.alrovio.alrovio;

/**
 * Entity mapped to table "USER". The logged-in user, keyed by the server's uid.
 */
public class User {

    /**
     * The primary key. UserDao stores it in the UID column and writes the insert's row id back
     * here.
     */
    private Long uid;
    private String nickname;
    private String mail;
    private String status;
    private String alarma;
    private String oauth;
    /**
     * Both dates are stored by UserDao as milliseconds since the epoch.
     */
    private java.util.Date created;
    private java.util.Date downgrade;
    /**
     * Three states: true, false, or null when the PREMIUM column is NULL.
     */
    private Boolean premium;
    private Long rol_rid;
    /**
     * Plain values only; nothing in this class looks up the rows they refer to.
     */
    private Long training_tid;
    private Long profile_pid;

    public User() {
    }

    /**
     * UserDao.readEntity passes all twelve arguments in column order, from UID to PROFILE_PID.
     */
    public User(Long uid, String nickname, String mail, String status, String alarma, String oauth, java.util.Date created, java.util.Date downgrade, Boolean premium, Long rol_rid, Long training_tid, Long profile_pid) {
        this.uid = uid;
        this.nickname = nickname;
        this.mail = mail;
        this.status = status;
        this.alarma = alarma;
        this.oauth = oauth;
        // Date objects are stored by reference, so a caller who later changes the passed Date
        // changes this user's value as well.
        this.created = created;
        this.downgrade = downgrade;
        this.premium = premium;
        this.rol_rid = rol_rid;
        this.training_tid = training_tid;
        this.profile_pid = profile_pid;
    }

    public Long getUid() {
        return uid;
    }

    public void setUid(Long uid) {
        this.uid = uid;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getMail() {
        return mail;
    }

    public void setMail(String mail) {
        this.mail = mail;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getAlarma() {
        return alarma;
    }

    public void setAlarma(String alarma) {
        this.alarma = alarma;
    }

    public String getOauth() {
        return oauth;
    }

    public void setOauth(String oauth) {
        this.oauth = oauth;
    }

    public java.util.Date getCreated() {
        return created;
    }

    public void setCreated(java.util.Date created) {
        this.created = created;
    }

    /**
     * Returns the stored Date object itself, not a copy.
     */
    public java.util.Date getDowngrade() {
        return downgrade;
    }

    public void setDowngrade(java.util.Date downgrade) {
        this.downgrade = downgrade;
    }

    public Boolean getPremium() {
        return premium;
    }

    public void setPremium(Boolean premium) {
        this.premium = premium;
    }

    public Long getRol_rid() {
        return rol_rid;
    }

    public void setRol_rid(Long rol_rid) {
        this.rol_rid = rol_rid;
    }

    public Long getTraining_tid() {
        return training_tid;
    }

    public void setTraining_tid(Long training_tid) {
        this.training_tid = training_tid;
    }

    public Long getProfile_pid() {
        return profile_pid;
    }

    public void setProfile_pid(Long profile_pid) {
        this.profile_pid = profile_pid;
    }

}
