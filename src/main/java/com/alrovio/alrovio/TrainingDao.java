/*
 * Maps Training objects to the TRAINING table. createTable and dropTable issue the DDL. bindValues
 * writes the four fields (two integers, then two text values) into parameters 1 to 4, and
 * readEntity reads them back from a cursor starting at offset. attachEntity gives each Training
 * this DAO's DaoSession, which Training.getAreas needs in order to load its areas through
 * AreaTrainingTrainingDao. Property ordinals, DDL column order, bind indices and cursor offsets
 * must stay in step.
 */
package com.alrovio.alrovio;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "TRAINING".
 */
public class TrainingDao extends AbstractDao<Training, Long> {

    public static final String TABLENAME = "TRAINING";

    /**
     * Properties of entity Training.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 3 are the cursor offsets, and ordinal + 1 is the bind index. Id is the
         * primary key, stored in "_id".
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Tid = new Property(1, Long.class, "tid", false, "TID");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property Description = new Property(3, String.class, "description", false, "DESCRIPTION");
    };

    /**
     * Set only by the two-argument constructor. If it stays null, attached Trainings throw when
     * getAreas runs.
     */
    private DaoSession daoSession;

    public TrainingDao(DaoConfig config) {
        super(config);
    }
    
    public TrainingDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // When ifNotExists is true, an existing table is left in place instead of the statement
        // failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // NAME and DESCRIPTION are TEXT columns, bound with bindString and read with getString.
        db.execSQL("CREATE TABLE " + constraint + "\"TRAINING\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"TID\" INTEGER," + // 1: tid
                "\"NAME\" TEXT," + // 2: name
                "\"DESCRIPTION\" TEXT);"); // 3: description
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TRAINING\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, Training entity) {
        // Clearing first makes a null name or description go in as NULL instead of the previous
        // entity's text.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long tid = entity.getTid();
        if (tid != null) {
            stmt.bindLong(2, tid);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }

        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(4, description);
        }
    }

    @Override
    protected void attachEntity(Training entity) {
        // The base class attaches the entity first, then the Training receives the DaoSession that
        // getAreas requires.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of this entity, found at offset in the cursor row.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Training readEntity(Cursor cursor, int offset) {
        Training entity = new Training( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // tid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // description
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Training entity, int offset) {
        // Overwrites all four fields of an existing object, setting null where the column is NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTid(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDescription(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(Training entity, long rowId) {
        // The insert's row id becomes the entity's id, so a Training inserted with a null id holds
        // its new key afterwards.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Training entity) {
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
        // Returning true tells the base DAO that Training rows may be updated in place.
        return true;
    }

}
