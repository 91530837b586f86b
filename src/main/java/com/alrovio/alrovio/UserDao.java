/*
 * Maps User objects to the twelve-column USER table. The primary key is the UID column instead of
 * "_id". bindValues writes parameters 1 to 12, and both readEntity methods read offsets 0 to 11
 * back, with dates as epoch milliseconds and premium as 0/1. No attachEntity override exists,
 * because User keeps no DaoSession. Property ordinals, DDL column order, bind indices and cursor
 * offsets must stay in step.
 */
package com.alrovio.alrovio;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "USER".
 */
public class UserDao extends AbstractDao<User, Long> {

    public static final String TABLENAME = "USER";

    /**
     * Properties of entity User.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Uid is the primary key column. Each ordinal is a cursor offset, and ordinal + 1 is the
         * bind index, e.g. Nickname has ordinal 1 and bind index 2.
         */
        public final static Property Uid = new Property(0, Long.class, "uid", true, "UID");
        public final static Property Nickname = new Property(1, String.class, "nickname", false, "NICKNAME");
        public final static Property Mail = new Property(2, String.class, "mail", false, "MAIL");
        public final static Property Status = new Property(3, String.class, "status", false, "STATUS");
        public final static Property Alarma = new Property(4, String.class, "alarma", false, "ALARMA");
        public final static Property Oauth = new Property(5, String.class, "oauth", false, "OAUTH");
        public final static Property Created = new Property(6, java.util.Date.class, "created", false, "CREATED");
        public final static Property Downgrade = new Property(7, java.util.Date.class, "downgrade", false, "DOWNGRADE");
        public final static Property Premium = new Property(8, Boolean.class, "premium", false, "PREMIUM");
        public final static Property Rol_rid = new Property(9, Long.class, "rol_rid", false, "ROL_RID");
        public final static Property Training_tid = new Property(10, Long.class, "training_tid", false, "TRAINING_TID");
        public final static Property Profile_pid = new Property(11, Long.class, "profile_pid", false, "PROFILE_PID");
    };

    public UserDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * The DaoSession is passed only to the base class; User has nothing to attach it to.
     */
    public UserDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // When ifNotExists is true, an existing table is left in place instead of the statement
        // failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // UID INTEGER PRIMARY KEY is SQLite's rowid. A User inserted with a non-null uid keeps
        // that value, while one inserted with a null uid receives a new row id.
        db.execSQL("CREATE TABLE " + constraint + "\"USER\" (" + //
                "\"UID\" INTEGER PRIMARY KEY ," + // 0: uid
                "\"NICKNAME\" TEXT," + // 1: nickname
                "\"MAIL\" TEXT," + // 2: mail
                "\"STATUS\" TEXT," + // 3: status
                "\"ALARMA\" TEXT," + // 4: alarma
                "\"OAUTH\" TEXT," + // 5: oauth
                "\"CREATED\" INTEGER," + // 6: created
                "\"DOWNGRADE\" INTEGER," + // 7: downgrade
                "\"PREMIUM\" INTEGER," + // 8: premium
                "\"ROL_RID\" INTEGER," + // 9: rol_rid
                "\"TRAINING_TID\" INTEGER," + // 10: training_tid
                "\"PROFILE_PID\" INTEGER);"); // 11: profile_pid
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, User entity) {
        // Clearing the reused statement makes every null field go in as NULL instead of the
        // previous user's value.
        stmt.clearBindings();

        Long uid = entity.getUid();
        if (uid != null) {
            stmt.bindLong(1, uid);
        }

        String nickname = entity.getNickname();
        if (nickname != null) {
            stmt.bindString(2, nickname);
        }

        String mail = entity.getMail();
        if (mail != null) {
            stmt.bindString(3, mail);
        }

        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(4, status);
        }

        String alarma = entity.getAlarma();
        if (alarma != null) {
            stmt.bindString(5, alarma);
        }

        String oauth = entity.getOauth();
        if (oauth != null) {
            stmt.bindString(6, oauth);
        }

        java.util.Date created = entity.getCreated();
        if (created != null) {
            // Both dates are bound as getTime() milliseconds; readEntity rebuilds them with new
            // Date.
            stmt.bindLong(7, created.getTime());
        }

        java.util.Date downgrade = entity.getDowngrade();
        if (downgrade != null) {
            stmt.bindLong(8, downgrade.getTime());
        }

        Boolean premium = entity.getPremium();
        if (premium != null) {
            // true is stored as 1 and false as 0. A null premium leaves the parameter NULL.
            stmt.bindLong(9, premium ? 1L: 0L);
        }

        Long rol_rid = entity.getRol_rid();
        if (rol_rid != null) {
            stmt.bindLong(10, rol_rid);
        }

        Long training_tid = entity.getTraining_tid();
        if (training_tid != null) {
            stmt.bindLong(11, training_tid);
        }

        Long profile_pid = entity.getProfile_pid();
        if (profile_pid != null) {
            // The last bind index must equal the column count of twelve, matching PROFILE_PID at
            // ordinal 11.
            stmt.bindLong(12, profile_pid);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the UID column, the first of this entity's columns at offset.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public User readEntity(Cursor cursor, int offset) {
        User entity = new User( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // uid
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // nickname
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // mail
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // status
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // alarma
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // oauth
            cursor.isNull(offset + 6) ? null : new java.util.Date(cursor.getLong(offset + 6)), // created
            cursor.isNull(offset + 7) ? null : new java.util.Date(cursor.getLong(offset + 7)), // downgrade
            cursor.isNull(offset + 8) ? null : cursor.getShort(offset + 8) != 0, // premium
            cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9), // rol_rid
            cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10), // training_tid
            cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11) // profile_pid
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, User entity, int offset) {
        // Overwrites all twelve fields of an existing object, setting null where a column is NULL.
        entity.setUid(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setNickname(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setMail(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setStatus(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setAlarma(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setOauth(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setCreated(cursor.isNull(offset + 6) ? null : new java.util.Date(cursor.getLong(offset + 6)));
        entity.setDowngrade(cursor.isNull(offset + 7) ? null : new java.util.Date(cursor.getLong(offset + 7)));
        entity.setPremium(cursor.isNull(offset + 8) ? null : cursor.getShort(offset + 8) != 0);
        entity.setRol_rid(cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9));
        entity.setTraining_tid(cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10));
        entity.setProfile_pid(cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(User entity, long rowId) {
        // The insert's row id is written back as uid. For a user inserted with a uid already set,
        // this is that same value.
        entity.setUid(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(User entity) {
        if(entity != null) {
            // A null entity yields a null key instead of throwing.
            return entity.getUid();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true tells the base DAO that User rows may be updated in place.
        return true;
    }

}
