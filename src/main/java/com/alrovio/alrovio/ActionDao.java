/*
 * Maps Action objects to the ACTION table and back through greenDAO's AbstractDao, keyed by the
 * _id column. createTable and dropTable manage the schema. For each write the base class calls
 * bindValues, for each query row readKey and one of the readEntity overloads, and after an insert
 * updateKeyAfterInsert. All of these rely on the same column order, which the Properties ordinals
 * record.
 */
package com.alrovio.alrovio;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "ACTION".
 */
public class ActionDao extends AbstractDao<Action, Long> {

    public static final String TABLENAME = "ACTION";

    /**
     * Properties of entity Action.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal n is cursor column offset + n and bind index n + 1, so Score (ordinal 4) reads
         * offset + 4 and binds to index 5.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Uid = new Property(1, Long.class, "uid", false, "UID");
        public final static Property Gid = new Property(2, Long.class, "gid", false, "GID");
        public final static Property Date = new Property(3, String.class, "date", false, "DATE");
        public final static Property Score = new Property(4, Integer.class, "score", false, "SCORE");
        public final static Property Level = new Property(5, Integer.class, "level", false, "LEVEL");
        public final static Property Time = new Property(6, Integer.class, "time", false, "TIME");
        public final static Property Accessible = new Property(7, Integer.class, "accessible", false, "ACCESSIBLE");
    };

    public ActionDao(DaoConfig config) {
        super(config);
    }
    
    public ActionDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // This column order fixes the positions used by bindValues and readEntity; adding a column
        // in the middle would shift every later index.
        db.execSQL("CREATE TABLE " + constraint + "\"ACTION\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"UID\" INTEGER," + // 1: uid
                "\"GID\" INTEGER," + // 2: gid
                "\"DATE\" TEXT," + // 3: date
                "\"SCORE\" INTEGER," + // 4: score
                "\"LEVEL\" INTEGER," + // 5: level
                "\"TIME\" INTEGER," + // 6: time
                "\"ACCESSIBLE\" INTEGER);"); // 7: accessible
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ACTION\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, Action entity) {
        // Statements are reused between entities, so without this a null field, which is skipped
        // below, would keep the previous entity's value instead of NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves _id NULL, so SQLite picks the next row id for this INTEGER PRIMARY KEY.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long uid = entity.getUid();
        if (uid != null) {
            stmt.bindLong(2, uid);
        }

        Long gid = entity.getGid();
        if (gid != null) {
            stmt.bindLong(3, gid);
        }

        String date = entity.getDate();
        if (date != null) {
            stmt.bindString(4, date);
        }

        Integer score = entity.getScore();
        if (score != null) {
            // The Integer is widened to long for binding; SQLite stores it as INTEGER.
            stmt.bindLong(5, score);
        }

        Integer level = entity.getLevel();
        if (level != null) {
            stmt.bindLong(6, level);
        }

        Integer time = entity.getTime();
        if (time != null) {
            stmt.bindLong(7, time);
        }

        Integer accessible = entity.getAccessible();
        if (accessible != null) {
            stmt.bindLong(8, accessible);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Action readEntity(Cursor cursor, int offset) {
        // getLong and getInt return primitives, so each column is checked for NULL first; a NULL
        // SCORE therefore gives score null rather than a number.
        Action entity = new Action( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // uid
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // gid
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // date
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // score
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // level
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // time
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7) // accessible
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Action entity, int offset) {
        // Refreshes an existing object in place with the same mapping as the constructor path,
        // overwriting every field, with null where the column is NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUid(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setGid(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setDate(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setScore(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setLevel(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setTime(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setAccessible(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(Action entity, long rowId) {
        // The row id SQLite assigned becomes the entity's id; inserting into an empty table with
        // id null gives id 1.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Action entity) {
        // A null entity yields a null key rather than an exception.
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
