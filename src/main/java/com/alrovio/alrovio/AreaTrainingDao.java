/*
 * Maps AreaTraining objects to the AREA_TRAINING table and back through greenDAO's AbstractDao,
 * keyed by _id. The base class calls bindValues for writes, readKey and readEntity for query rows,
 * and updateKeyAfterInsert after an insert. All of these use the column order _id, CLAVE, NAME.
 */
package com.alrovio.alrovio;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "AREA_TRAINING".
 */
public class AreaTrainingDao extends AbstractDao<AreaTraining, Long> {

    public static final String TABLENAME = "AREA_TRAINING";

    /**
     * Properties of entity AreaTraining.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 2 equal the cursor offsets and are one less than the bind indexes, so Name
         * reads offset + 2 and binds to index 3.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Clave = new Property(1, String.class, "clave", false, "CLAVE");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
    };

    public AreaTrainingDao(DaoConfig config) {
        super(config);
    }
    
    public AreaTrainingDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // With ifNotExists false, running this on a database that already has the table makes
        // SQLite report an error.
        db.execSQL("CREATE TABLE " + constraint + "\"AREA_TRAINING\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"CLAVE\" TEXT," + // 1: clave
                "\"NAME\" TEXT);"); // 2: name
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"AREA_TRAINING\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, AreaTraining entity) {
        // Needed because a skipped null field would otherwise keep the value bound for the
        // previous entity.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves _id NULL, and SQLite assigns the next row id.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String clave = entity.getClave();
        if (clave != null) {
            stmt.bindString(2, clave);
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
    public AreaTraining readEntity(Cursor cursor, int offset) {
        // The NULL checks keep missing columns as null; a row with NAME NULL gives name null.
        AreaTraining entity = new AreaTraining( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // clave
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // name
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, AreaTraining entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setClave(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(AreaTraining entity, long rowId) {
        // Copies the assigned row id into the entity, so after an insert with id null, getId
        // returns the new key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(AreaTraining entity) {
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

}
