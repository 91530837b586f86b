/*
 * Maps Education objects to the EDUCATION table through the greenDAO base class. createTable and
 * dropTable manage the schema, bindValues copies an entity into an insert or update statement, and
 * the two readEntity methods rebuild one from a cursor row. All of them rely on the same column
 * positions: Properties ordinal, CREATE TABLE order, cursor offset delta, and bind index minus one
 * (id 0, eid 1, name 2). id is the key, which readKey and getKey read and updateKeyAfterInsert
 * fills in.
 */
package com.alrovio.alrovio;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "EDUCATION".
 */
public class EducationDao extends AbstractDao<Education, Long> {

    public static final String TABLENAME = "EDUCATION";

    /**
     * Properties of entity Education.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Eid = new Property(1, Long.class, "eid", false, "EID");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
    };

    public EducationDao(DaoConfig config) {
        super(config);
    }
    
    public EducationDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // When ifNotExists is false and the table already exists, execSQL throws SQLException
        // instead of skipping the statement.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"EDUCATION\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"EID\" INTEGER," + // 1: eid
                "\"NAME\" TEXT);"); // 2: name
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"EDUCATION\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, Education entity) {
        // Clearing first resets every parameter to NULL, so a null field leaves its column NULL
        // instead of keeping the previous entity's value. Bind indices are 1-based, one above the
        // column ordinal.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long eid = entity.getEid();
        if (eid != null) {
            stmt.bindLong(2, eid);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Education readEntity(Cursor cursor, int offset) {
        Education entity = new Education( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // eid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // name
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Education entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setEid(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(Education entity, long rowId) {
        // _id is INTEGER PRIMARY KEY, so SQLite's row id is the key itself. An Education inserted
        // with a null id and given row 12 comes back with id 12.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Education entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returns true; every column has a setter, so an existing instance can take a new key or
        // be refilled by the three-argument readEntity.
        return true;
    }

}
