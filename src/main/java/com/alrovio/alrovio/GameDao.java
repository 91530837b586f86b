/*
 * Maps Game objects to the GAME table and connects loaded games to the session. bindValues and the
 * two readEntity methods convert each of the eight columns, in the same ordinal order as
 * Properties and CREATE TABLE, with the two Boolean fields stored as integers. The key column is
 * GAME_ID rather than _id. readKey, getKey and updateKeyAfterInsert all work on game_id.
 * attachEntity gives each Game the daoSession this DAO holds, and Game.getAreas needs that session
 * to query AreasGamesDao. With the one-argument constructor that session is null.
 */
package com.alrovio.alrovio;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "GAME".
 */
public class GameDao extends AbstractDao<Game, Long> {

    public static final String TABLENAME = "GAME";

    /**
     * Properties of entity Game.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Position 0 and the primary-key flag here must agree with GAME_ID being first in
         * createTable and at offset 0 in readKey.
         */
        public final static Property Game_id = new Property(0, Long.class, "game_id", true, "GAME_ID");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Keyname = new Property(2, String.class, "keyname", false, "KEYNAME");
        public final static Property Thumbnail = new Property(3, String.class, "thumbnail", false, "THUMBNAIL");
        public final static Property Thumbnail_big = new Property(4, String.class, "thumbnail_big", false, "THUMBNAIL_BIG");
        public final static Property Orientation = new Property(5, String.class, "orientation", false, "ORIENTATION");
        public final static Property Open = new Property(6, Boolean.class, "open", false, "OPEN");
        public final static Property Downloaded = new Property(7, Boolean.class, "downloaded", false, "DOWNLOADED");
    };

    /**
     * Kept so attachEntity can give each Game a session; with the one-argument constructor it
     * stays null, and getAreas on such a Game throws DaoException.
     */
    private DaoSession daoSession;

    public GameDao(DaoConfig config) {
        super(config);
    }
    
    public GameDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // OPEN and DOWNLOADED are declared INTEGER because the Boolean fields are stored as 1 or
        // 0. A NULL in either column stands for a null Boolean.
        db.execSQL("CREATE TABLE " + constraint + "\"GAME\" (" + //
                "\"GAME_ID\" INTEGER PRIMARY KEY ," + // 0: game_id
                "\"NAME\" TEXT," + // 1: name
                "\"KEYNAME\" TEXT," + // 2: keyname
                "\"THUMBNAIL\" TEXT," + // 3: thumbnail
                "\"THUMBNAIL_BIG\" TEXT," + // 4: thumbnail_big
                "\"ORIENTATION\" TEXT," + // 5: orientation
                "\"OPEN\" INTEGER," + // 6: open
                "\"DOWNLOADED\" INTEGER);"); // 7: downloaded
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GAME\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, Game entity) {
        // Resets all eight parameters to NULL, so that the null checks below can leave a column
        // NULL by simply not binding it.
        stmt.clearBindings();

        Long game_id = entity.getGame_id();
        if (game_id != null) {
            stmt.bindLong(1, game_id);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }

        String keyname = entity.getKeyname();
        if (keyname != null) {
            stmt.bindString(3, keyname);
        }

        String thumbnail = entity.getThumbnail();
        if (thumbnail != null) {
            stmt.bindString(4, thumbnail);
        }

        String thumbnail_big = entity.getThumbnail_big();
        if (thumbnail_big != null) {
            stmt.bindString(5, thumbnail_big);
        }

        String orientation = entity.getOrientation();
        if (orientation != null) {
            stmt.bindString(6, orientation);
        }

        Boolean open = entity.getOpen();
        if (open != null) {
            // true binds 1 and false binds 0; a null open is not bound at all and stays NULL.
            stmt.bindLong(7, open ? 1L: 0L);
        }

        Boolean downloaded = entity.getDownloaded();
        if (downloaded != null) {
            stmt.bindLong(8, downloaded ? 1L: 0L);
        }
    }

    @Override
    protected void attachEntity(Game entity) {
        // The base class calls this when it attaches a Game. Handing over daoSession is what lets
        // Game.getAreas resolve its list instead of throwing DaoException.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Game readEntity(Cursor cursor, int offset) {
        // The Boolean columns are read with getShort(...) != 0, so 1 gives true, 0 gives false and
        // any other non-zero value also gives true. A NULL column gives null, which keeps the
        // three states apart.
        Game entity = new Game( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // game_id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // keyname
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // thumbnail
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // thumbnail_big
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // orientation
            cursor.isNull(offset + 6) ? null : cursor.getShort(offset + 6) != 0, // open
            cursor.isNull(offset + 7) ? null : cursor.getShort(offset + 7) != 0 // downloaded
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Game entity, int offset) {
        // Same conversions as the constructor path, but written into an existing Game so that
        // callers keep the same object.
        entity.setGame_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setKeyname(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setThumbnail(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setThumbnail_big(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setOrientation(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setOpen(cursor.isNull(offset + 6) ? null : cursor.getShort(offset + 6) != 0);
        entity.setDownloaded(cursor.isNull(offset + 7) ? null : cursor.getShort(offset + 7) != 0);
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(Game entity, long rowId) {
        // GAME_ID is INTEGER PRIMARY KEY, so the row id is the key. A Game inserted with a null
        // game_id and assigned row 7 ends up with game_id 7.
        entity.setGame_id(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Game entity) {
        // A null entity yields a null key rather than a NullPointerException.
        if(entity != null) {
            return entity.getGame_id();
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
