/*
 * Maps AreasGames rows to the AREAS_GAMES table through greenDAO's AbstractDao, keyed by _id, with
 * the usual bind, read and key-update path. It also provides _queryGame_Areas, which lists the
 * rows for one game id ordered by value, highest first. That query is built once and reused across
 * calls and threads.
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
 * DAO for table "AREAS_GAMES".
 */
public class AreasGamesDao extends AbstractDao<AreasGames, Long> {

    public static final String TABLENAME = "AREAS_GAMES";

    /**
     * Properties of entity AreasGames.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Game_id = new Property(1, Long.class, "game_id", false, "GAME_ID");
        public final static Property Area_id = new Property(2, Long.class, "area_id", false, "AREA_ID");
        /**
         * Float in Java but REAL in SQLite, so values pass through double on the way in and out.
         */
        public final static Property Value = new Property(3, Float.class, "value", false, "VALUE");
    };

    /**
     * Built lazily on the first _queryGame_Areas call and then reused.
     */
    private Query<AreasGames> game_AreasQuery;

    public AreasGamesDao(DaoConfig config) {
        super(config);
    }
    
    public AreasGamesDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"AREAS_GAMES\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"GAME_ID\" INTEGER," + // 1: game_id
                "\"AREA_ID\" INTEGER," + // 2: area_id
                "\"VALUE\" REAL);"); // 3: value
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"AREAS_GAMES\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, AreasGames entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long game_id = entity.getGame_id();
        if (game_id != null) {
            stmt.bindLong(2, game_id);
        }

        Long area_id = entity.getArea_id();
        if (area_id != null) {
            stmt.bindLong(3, area_id);
        }

        Float value = entity.getValue();
        if (value != null) {
            // The float widens to double exactly: 0.1f is stored as 0.10000000149011612, and
            // getFloat in readEntity narrows it back to 0.1f.
            stmt.bindDouble(4, value);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public AreasGames readEntity(Cursor cursor, int offset) {
        // getFloat returns a primitive, so the NULL check is what lets a NULL VALUE column come
        // back as value null.
        AreasGames entity = new AreasGames( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // game_id
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // area_id
            cursor.isNull(offset + 3) ? null : cursor.getFloat(offset + 3) // value
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, AreasGames entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setGame_id(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setArea_id(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setValue(cursor.isNull(offset + 3) ? null : cursor.getFloat(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(AreasGames entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(AreasGames entity) {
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
    
    /** Internal query to resolve the "areas" to-many relationship of Game. */
    public List<AreasGames> _queryGame_Areas(Long game_id) {
        // The lock guards only the one-time build, so concurrent first calls still produce a
        // single shared query.
        synchronized (this) {
            if (game_AreasQuery == null) {
                QueryBuilder<AreasGames> queryBuilder = queryBuilder();
                // The null is a placeholder for parameter 0, set on each call below.
                queryBuilder.where(Properties.Game_id.eq(null));
                // T is the alias greenDAO gives this table in its queries. DESC puts the largest
                // value first, and SQLite sorts NULL last in descending order, so values 0.8, null
                // and 0.3 come back as 0.8, 0.3, null.
                queryBuilder.orderRaw("T.\"VALUE\" DESC");
                game_AreasQuery = queryBuilder.build();
            }
        }
        // Each thread gets its own instance, so the parameter set next never leaks into another
        // thread's query.
        Query<AreasGames> query = game_AreasQuery.forCurrentThread();
        query.setParameter(0, game_id);
        // Returns an empty list when no row has that GAME_ID.
        return query.list();
    }

}
