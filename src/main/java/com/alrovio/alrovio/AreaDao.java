/*
 * Maps Area objects to the AREA table and back through greenDAO's AbstractDao, keyed by sid. It
 * follows the same bind, read and key-update path as the other DAOs, but because sid is a
 * primitive long the key is always bound and always read as a number.
 */
package com.alrovio.alrovio;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "AREA".
 */
public class AreaDao extends AbstractDao<Area, Long> {

    public static final String TABLENAME = "AREA";

    /**
     * Properties of entity Area.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Typed long.class rather than Long.class, matching the primitive sid field and the NOT
         * NULL key column.
         */
        public final static Property Sid = new Property(0, long.class, "sid", true, "SID");
        public final static Property Area_id = new Property(1, String.class, "area_id", false, "AREA_ID");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property Is_global = new Property(3, String.class, "is_global", false, "IS_GLOBAL");
        public final static Property Section = new Property(4, String.class, "section", false, "SECTION");
    };

    public AreaDao(DaoConfig config) {
        super(config);
    }
    
    public AreaDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Because bindValues always binds sid, the key written is always the entity's own sid.
        db.execSQL("CREATE TABLE " + constraint + "\"AREA\" (" + //
                "\"SID\" INTEGER PRIMARY KEY NOT NULL ," + // 0: sid
                "\"AREA_ID\" TEXT," + // 1: area_id
                "\"NAME\" TEXT," + // 2: name
                "\"IS_GLOBAL\" TEXT," + // 3: is_global
                "\"SECTION\" TEXT);"); // 4: section
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"AREA\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, Area entity) {
        // Clearing resets the optional columns to NULL, since the four text fields below are bound
        // only when non-null.
        stmt.clearBindings();
        // Bound unconditionally, so an Area whose sid was never set is written with key 0.
        stmt.bindLong(1, entity.getSid());

        String area_id = entity.getArea_id();
        if (area_id != null) {
            stmt.bindString(2, area_id);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }

        String is_global = entity.getIs_global();
        if (is_global != null) {
            stmt.bindString(4, is_global);
        }

        String section = entity.getSection();
        if (section != null) {
            stmt.bindString(5, section);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // There is no NULL check here, unlike the other DAOs, because the SID column is NOT NULL.
        return cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Area readEntity(Cursor cursor, int offset) {
        // Only the text columns get a NULL check; a NULL there gives a null field.
        Area entity = new Area( //
            cursor.getLong(offset + 0), // sid
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // area_id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // is_global
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // section
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Area entity, int offset) {
        entity.setSid(cursor.getLong(offset + 0));
        entity.setArea_id(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setIs_global(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setSection(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(Area entity, long rowId) {
        // The row id returned equals the sid already bound, so this reassigns the same value; for
        // sid 42 the row id is 42.
        entity.setSid(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Area entity) {
        if(entity != null) {
            // The long sid is boxed to Long, so a non-null entity always has a non-null key.
            return entity.getSid();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }

}
