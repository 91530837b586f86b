package com.alrovio.alrovio;

/**
 * Entity mapped to table "ACCOUNT". The stored authentication of a user, for the offline log-in.
 */
public class Account {

    /**
     * Primary key of ACCOUNT. It is null until the row is inserted, and AccountDao then sets it to
     * the SQLite row id.
     */
    private Long uid;
    private String auth;

    public Account() {
    }

    public Account(Long uid, String auth) {
        this.uid = uid;
        this.auth = auth;
    }

    public Long getUid() {
        return uid;
    }

    public void setUid(Long uid) {
        this.uid = uid;
    }

    public String getAuth() {
        return auth;
    }

    public void setAuth(String auth) {
        this.auth = auth;
    }

}
