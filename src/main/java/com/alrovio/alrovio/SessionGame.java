/*
 * Holds one SESSION_GAME row: its own id, gid, a played count and session_id, which links it to a
 * Session row. setSession keeps the Session reference, the session_id value and the resolved key
 * in step, changing all three under this object's lock.
 */
package com.alrovio.alrovio;

/**
 * Entity mapped to table "SESSION_GAME". A game of a session and how many times it was played.
 */
public class SessionGame {

    private Long id;
    private Long gid;
    private Integer played;
    private Long session_id;

    private Session session;
    /**
     * Records which session_id the cached session reference belongs to; setSession gives it the
     * same value as session_id.
     */
    private Long session__resolvedKey;

    public SessionGame() {
    }

    public SessionGame(Long id, Long gid, Integer played, Long session_id) {
        this.id = id;
        this.gid = gid;
        this.played = played;
        this.session_id = session_id;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getGid() {
        return gid;
    }

    public void setGid(Long gid) {
        this.gid = gid;
    }

    public Integer getPlayed() {
        return played;
    }

    public void setPlayed(Integer played) {
        this.played = played;
    }

    public Long getSession_id() {
        return session_id;
    }

    public void setSession_id(Long session_id) {
        this.session_id = session_id;
    }

    public void setSession(Session session) {
        synchronized (this) {
            this.session = session;
            // A null session clears the link. A Session that has not been inserted yet has a null
            // id, so session_id also becomes null.
            session_id = session == null ? null : session.getId();
            session__resolvedKey = session_id;
        }
    }

}
