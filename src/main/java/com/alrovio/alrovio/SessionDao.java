/*
 * Maps Session objects to the SESSION table for greenDAO's AbstractDao. createTable and dropTable
 * issue the DDL. bindValues writes the fields into statement parameters 1 to 7, and both
 * readEntity methods read the same values back from a cursor starting at offset. Booleans are
 * stored as 0/1 and dates as epoch milliseconds. attachEntity passes this DAO's DaoSession to each
 * Session so that getGames can reach SessionGameDao. Property ordinals, DDL column order, bind
 * indices and cursor offsets must all stay in step.
 */
package com.alrovio.alrovio;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "SESSION".
 */
public class SessionDao extends AbstractDao<Session, Long> {

    public static final String TABLENAME = "SESSION";

    /**
     * Properties of entity Session.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 6 are the cursor offsets used by readEntity, and ordinal + 1 is the bind
         * index. Id is the primary key, stored in "_id".
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Sesid = new Property(1, Long.class, "sesid", false, "SESID");
        public final static Property Users_uid = new Property(2, Long.class, "users_uid", false, "USERS_UID");
        public final static Property Training_tid = new Property(3, Long.class, "training_tid", false, "TRAINING_TID");
        public final static Property Finished = new Property(4, Boolean.class, "finished", false, "FINISHED");
        public final static Property GameSkipped = new Property(5, Boolean.class, "gameSkipped", false, "GAME_SKIPPED");
        public final static Property NextSession = new Property(6, java.util.Date.class, "nextSession", false, "NEXT_SESSION");
    };

    /**
     * Set only by the two-argument constructor. With the one-argument constructor it stays null,
     * so attached Sessions throw when getGames runs.
     */
    private DaoSession daoSession;

    public SessionDao(DaoConfig config) {
        super(config);
    }
    
    public SessionDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // When ifNotExists is true, a repeat call leaves an existing table alone instead of
        // failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // In SQLite an INTEGER PRIMARY KEY column is the rowid, so a row inserted with no id bound
        // receives a new row id.
        db.execSQL("CREATE TABLE " + constraint + "\"SESSION\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"SESID\" INTEGER," + // 1: sesid
                "\"USERS_UID\" INTEGER," + // 2: users_uid
                "\"TRAINING_TID\" INTEGER," + // 3: training_tid
                "\"FINISHED\" INTEGER," + // 4: finished
                "\"GAME_SKIPPED\" INTEGER," + // 5: gameSkipped
                "\"NEXT_SESSION\" INTEGER);"); // 6: nextSession
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SESSION\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, Session entity) {
        // The statement is reused. Clearing it first makes a null field go in as NULL instead of
        // the value bound for the previous entity.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long sesid = entity.getSesid();
        if (sesid != null) {
            stmt.bindLong(2, sesid);
        }

        Long users_uid = entity.getUsers_uid();
        if (users_uid != null) {
            stmt.bindLong(3, users_uid);
        }

        Long training_tid = entity.getTraining_tid();
        if (training_tid != null) {
            stmt.bindLong(4, training_tid);
        }

        Boolean finished = entity.getFinished();
        if (finished != null) {
            // true is stored as 1 and false as 0. A null Boolean leaves the parameter NULL.
            stmt.bindLong(5, finished ? 1L: 0L);
        }

        Boolean gameSkipped = entity.getGameSkipped();
        if (gameSkipped != null) {
            stmt.bindLong(6, gameSkipped ? 1L: 0L);
        }

        java.util.Date nextSession = entity.getNextSession();
        if (nextSession != null) {
            // Stored as milliseconds since the epoch, which is the value readEntity passes back
            // into new Date.
            stmt.bindLong(7, nextSession.getTime());
        }
    }

    @Override
    protected void attachEntity(Session entity) {
        // The base class attaches the entity first; then the Session receives the DaoSession it
        // needs for getGames.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor row, and the key is the first
        // of them.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Session readEntity(Cursor cursor, int offset) {
        Session entity = new Session( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // sesid
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // users_uid
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // training_tid
            cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4) != 0, // finished
            cursor.isNull(offset + 5) ? null : cursor.getShort(offset + 5) != 0, // gameSkipped
            cursor.isNull(offset + 6) ? null : new java.util.Date(cursor.getLong(offset + 6)) // nextSession
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Session entity, int offset) {
        // Overwrites every field of an existing object, setting null where the column is NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSesid(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setUsers_uid(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setTraining_tid(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setFinished(cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4) != 0);
        entity.setGameSkipped(cursor.isNull(offset + 5) ? null : cursor.getShort(offset + 5) != 0);
        entity.setNextSession(cursor.isNull(offset + 6) ? null : new java.util.Date(cursor.getLong(offset + 6)));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(Session entity, long rowId) {
        // The insert's row id becomes the entity's id. For example, inserting a Session with a
        // null id that receives row id 5 leaves getId() returning 5.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Session entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true tells the base DAO that Session rows may be updated in place.
        return true;
    }

}
