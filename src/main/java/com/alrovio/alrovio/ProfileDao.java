/*
 * Maps Profile objects to the PROFILE table, keyed by PID. bindValues and the two readEntity
 * methods convert each of the seven columns in the order of the Properties ordinals and CREATE
 * TABLE, and turn birthday into epoch milliseconds and back. EDUCATION_EID and PLACE_PID are
 * stored as plain integers; Profile resolves them later through the session. attachEntity hands
 * that session to each Profile the base class attaches. readKey, getKey and updateKeyAfterInsert
 * all work on pid.
 */
package com.alrovio.alrovio;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "PROFILE".
 */
public class ProfileDao extends AbstractDao<Profile, Long> {

    public static final String TABLENAME = "PROFILE";

    /**
     * Properties of entity Profile.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Pid = new Property(0, Long.class, "pid", true, "PID");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Sex = new Property(2, String.class, "sex", false, "SEX");
        /**
         * Declared as java.util.Date, but the column holds a long of milliseconds since the epoch;
         * bindValues and readEntity do the conversion.
         */
        public final static Property Birthday = new Property(3, java.util.Date.class, "birthday", false, "BIRTHDAY");
        public final static Property Campanya = new Property(4, String.class, "campanya", false, "CAMPANYA");
        public final static Property Education_eid = new Property(5, Long.class, "education_eid", false, "EDUCATION_EID");
        public final static Property Place_pid = new Property(6, Long.class, "place_pid", false, "PLACE_PID");
    };

    /**
     * Given to each Profile by attachEntity; with the one-argument constructor it stays null, and
     * getPlace and getEducation throw DaoException.
     */
    private DaoSession daoSession;

    public ProfileDao(DaoConfig config) {
        super(config);
    }
    
    public ProfileDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // BIRTHDAY is INTEGER because dates are stored as getTime() milliseconds. EDUCATION_EID
        // and PLACE_PID hold the _id values that Profile passes to EducationDao and PlaceDao load.
        db.execSQL("CREATE TABLE " + constraint + "\"PROFILE\" (" + //
                "\"PID\" INTEGER PRIMARY KEY ," + // 0: pid
                "\"NAME\" TEXT," + // 1: name
                "\"SEX\" TEXT," + // 2: sex
                "\"BIRTHDAY\" INTEGER," + // 3: birthday
                "\"CAMPANYA\" TEXT," + // 4: campanya
                "\"EDUCATION_EID\" INTEGER," + // 5: education_eid
                "\"PLACE_PID\" INTEGER);"); // 6: place_pid
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PROFILE\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, Profile entity) {
        // Resets all seven parameters to NULL, so a field skipped below because it is null ends up
        // NULL in the row.
        stmt.clearBindings();

        Long pid = entity.getPid();
        if (pid != null) {
            stmt.bindLong(1, pid);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }

        String sex = entity.getSex();
        if (sex != null) {
            stmt.bindString(3, sex);
        }

        java.util.Date birthday = entity.getBirthday();
        if (birthday != null) {
            // Example: a birthday one second after the epoch binds 1000, and readEntity turns 1000
            // back into an equal Date.
            stmt.bindLong(4, birthday.getTime());
        }

        String campanya = entity.getCampanya();
        if (campanya != null) {
            stmt.bindString(5, campanya);
        }

        Long education_eid = entity.getEducation_eid();
        if (education_eid != null) {
            stmt.bindLong(6, education_eid);
        }

        Long place_pid = entity.getPlace_pid();
        if (place_pid != null) {
            stmt.bindLong(7, place_pid);
        }
    }

    @Override
    protected void attachEntity(Profile entity) {
        super.attachEntity(entity);
        // Without this call Profile has no session, and its getPlace and getEducation throw
        // DaoException.
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Profile readEntity(Cursor cursor, int offset) {
        // Offset 3 is rebuilt with new Date(long) from the stored milliseconds; a NULL BIRTHDAY
        // stays null rather than becoming the epoch.
        Profile entity = new Profile( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // pid
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // sex
            cursor.isNull(offset + 3) ? null : new java.util.Date(cursor.getLong(offset + 3)), // birthday
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // campanya
            cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5), // education_eid
            cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6) // place_pid
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Profile entity, int offset) {
        entity.setPid(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSex(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        // Same conversion as the constructor path, but written into an existing Profile so callers
        // keep the same object.
        entity.setBirthday(cursor.isNull(offset + 3) ? null : new java.util.Date(cursor.getLong(offset + 3)));
        entity.setCampanya(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setEducation_eid(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
        entity.setPlace_pid(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(Profile entity, long rowId) {
        // PID is INTEGER PRIMARY KEY, so SQLite's row id is the key. A Profile inserted with a
        // null pid and stored as row 3 gets pid 3.
        entity.setPid(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Profile entity) {
        // A null entity yields a null key rather than a NullPointerException.
        if(entity != null) {
            return entity.getPid();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returns true; Profile has setters for every column, so an existing instance can take its
        // key after insert or be refilled by the three-argument readEntity.
        return true;
    }

}
