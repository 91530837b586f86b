/*
 * Maps Account objects to the ACCOUNT table and back through greenDAO's AbstractDao, keyed by uid.
 * The static createTable and dropTable manage the schema. The base class calls bindValues to fill
 * write statements, readKey and the readEntity overloads to turn cursor rows into objects, and
 * updateKeyAfterInsert to copy the new row id back. The table's column order, the Properties
 * ordinals and the bind indexes must agree.
 */
package com.alrovio.alrovio;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "ACCOUNT".
 */
public class AccountDao extends AbstractDao<Account, Long> {

    public static final String TABLENAME = "ACCOUNT";

    /**
     * Properties of entity Account.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is cursor column offset + 0 and bind index 1; Auth's ordinal 1 is offset + 1
         * and index 2.
         */
        public final static Property Uid = new Property(0, Long.class, "uid", true, "UID");
        public final static Property Auth = new Property(1, String.class, "auth", false, "AUTH");
    };

    public AccountDao(DaoConfig config) {
        super(config);
    }
    
    public AccountDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With true the statement becomes CREATE TABLE IF NOT EXISTS "ACCOUNT" (...) and leaves an
        // existing table alone; with false SQLite rejects it if the table exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"ACCOUNT\" (" + //
                "\"UID\" INTEGER PRIMARY KEY ," + // 0: uid
                "\"AUTH\" TEXT);"); // 1: auth
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ACCOUNT\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, Account entity) {
        // The statement is reused, so without this a skipped null field would keep the previous
        // entity's value instead of NULL.
        stmt.clearBindings();

        Long uid = entity.getUid();
        // A null uid leaves UID NULL, and SQLite then assigns the next row id to this INTEGER
        // PRIMARY KEY.
        if (uid != null) {
            stmt.bindLong(1, uid);
        }

        String auth = entity.getAuth();
        if (auth != null) {
            stmt.bindString(2, auth);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Account readEntity(Cursor cursor, int offset) {
        Account entity = new Account( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // uid
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // auth
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Account entity, int offset) {
        entity.setUid(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAuth(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(Account entity, long rowId) {
        // An Account inserted with uid null carries its new key afterwards.
        entity.setUid(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Account entity) {
        if(entity != null) {
            return entity.getUid();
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
