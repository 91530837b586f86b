/*
 * Maps SessionGame objects to the SESSION_GAME table in the same way SessionDao maps sessions. It
 * issues the DDL, binds parameters 1 to 4 and reads the values back from a cursor at offset. It
 * also serves _querySession_Games, which Session.getGames calls to fetch every row whose
 * SESSION_ID equals a given session id. That query is built once and then reused per thread with a
 * fresh parameter value.
 */
package com.alrovio.alrovio;

import java.util.List;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;
import de.greenrobot.dao.query.Query;
import de.greenrobot.dao.query.QueryBuilder;

/** 
 * DAO for table "SESSION_GAME".
 */
public class SessionGameDao extends AbstractDao<SessionGame, Long> {

    public static final String TABLENAME = "SESSION_GAME";

    /**
     * Properties of entity SessionGame.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 3 are the cursor offsets, and ordinal + 1 is the bind index.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Gid = new Property(1, Long.class, "gid", false, "GID");
        public final static Property Played = new Property(2, Integer.class, "played", false, "PLAYED");
        public final static Property Session_id = new Property(3, Long.class, "session_id", false, "SESSION_ID");
    };

    /**
     * Built on the first call to _querySession_Games and shared afterwards. Its creation is
     * guarded by this DAO's lock.
     */
    private Query<SessionGame> session_GamesQuery;

    public SessionGameDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * The DaoSession goes only to the base class. SessionGame has no __setDaoSession, so there is
     * no attachEntity override here.
     */
    public SessionGameDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // SESSION_ID is a plain INTEGER with no constraint declared, so the link to SESSION is
        // kept only by the values written.
        db.execSQL("CREATE TABLE " + constraint + "\"SESSION_GAME\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"GID\" INTEGER," + // 1: gid
                "\"PLAYED\" INTEGER," + // 2: played
                "\"SESSION_ID\" INTEGER);"); // 3: session_id
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SESSION_GAME\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, SessionGame entity) {
        // Clears the reused statement so that null fields are bound as NULL rather than left over
        // from the previous row.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long gid = entity.getGid();
        if (gid != null) {
            stmt.bindLong(2, gid);
        }

        Integer played = entity.getPlayed();
        if (played != null) {
            // The Integer played count is widened to long for binding and read back with getInt.
            stmt.bindLong(3, played);
        }

        Long session_id = entity.getSession_id();
        if (session_id != null) {
            stmt.bindLong(4, session_id);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public SessionGame readEntity(Cursor cursor, int offset) {
        SessionGame entity = new SessionGame( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // gid
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // played
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3) // session_id
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, SessionGame entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setGid(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setPlayed(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setSession_id(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(SessionGame entity, long rowId) {
        // The insert's row id becomes the entity's id, so a SessionGame inserted with a null id
        // holds its new key afterwards.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(SessionGame entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }
    
    /** Internal query to resolve the "games" to-many relationship of Session. */
    public List<SessionGame> _querySession_Games(Long session_id) {
        // The lock ensures only one Query is built, even when several Sessions load their games at
        // the same time.
        synchronized (this) {
            if (session_GamesQuery == null) {
                QueryBuilder<SessionGame> queryBuilder = queryBuilder();
                // The null value only sets up the condition with one parameter slot. The real
                // session id is set at index 0 on each call.
                queryBuilder.where(Properties.Session_id.eq(null));
                session_GamesQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives the calling thread its own query instance, so setParameter here
        // does not disturb another thread's query.
        Query<SessionGame> query = session_GamesQuery.forCurrentThread();
        query.setParameter(0, session_id);
        // Runs the query and returns all matching rows, or an empty list when the session has no
        // games.
        return query.list();
    }

}
