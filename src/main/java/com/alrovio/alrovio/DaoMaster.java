/*
 * Declares schema version 1002 and the fourteen DAO types that make up the schema. It creates and
 * drops their tables and registers each DAO with the greenDAO base master, which then hands out
 * DaoSessions over the same database. createAllTables, dropAllTables and the constructor each name
 * the same fourteen DAOs, so a new entity has to be added to all three lists. OpenHelper ties the
 * Android database version to SCHEMA_VERSION. DevOpenHelper handles any version change by dropping
 * and recreating everything.
 */
package com.alrovio.alrovio;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import de.greenrobot.dao.AbstractDaoMaster;
import de.greenrobot.dao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 1002): knows all DAOs.
*/
public class DaoMaster extends AbstractDaoMaster {
    public static final int SCHEMA_VERSION = 1002;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(SQLiteDatabase db, boolean ifNotExists) {
        // Tables are created one DAO at a time in this order; with ifNotExists false, a table that
        // already exists makes its CREATE TABLE fail.
        AreaDao.createTable(db, ifNotExists);
        GameDao.createTable(db, ifNotExists);
        AreasGamesDao.createTable(db, ifNotExists);
        PlaceDao.createTable(db, ifNotExists);
        EducationDao.createTable(db, ifNotExists);
        ProfileDao.createTable(db, ifNotExists);
        AreaTrainingDao.createTable(db, ifNotExists);
        AreaTrainingTrainingDao.createTable(db, ifNotExists);
        TrainingDao.createTable(db, ifNotExists);
        UserDao.createTable(db, ifNotExists);
        SessionDao.createTable(db, ifNotExists);
        SessionGameDao.createTable(db, ifNotExists);
        AccountDao.createTable(db, ifNotExists);
        ActionDao.createTable(db, ifNotExists);
    }
    
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(SQLiteDatabase db, boolean ifExists) {
        // With ifExists true, a missing table is skipped instead of failing the drop.
        AreaDao.dropTable(db, ifExists);
        GameDao.dropTable(db, ifExists);
        AreasGamesDao.dropTable(db, ifExists);
        PlaceDao.dropTable(db, ifExists);
        EducationDao.dropTable(db, ifExists);
        ProfileDao.dropTable(db, ifExists);
        AreaTrainingDao.dropTable(db, ifExists);
        AreaTrainingTrainingDao.dropTable(db, ifExists);
        TrainingDao.dropTable(db, ifExists);
        UserDao.dropTable(db, ifExists);
        SessionDao.dropTable(db, ifExists);
        SessionGameDao.dropTable(db, ifExists);
        AccountDao.dropTable(db, ifExists);
        ActionDao.dropTable(db, ifExists);
    }
    
    public static abstract class OpenHelper extends SQLiteOpenHelper {

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            // SQLiteOpenHelper compares this version with the one stored in the database file: a
            // new file gets onCreate, and a lower stored version gets onUpgrade.
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // The database is new here, so plain CREATE TABLE without IF NOT EXISTS is used.
            createAllTables(db, false);
        }
    }
    
    /** WARNING: Drops all table on Upgrade! */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // Every row of every table is lost here, and onCreate then rebuilds the tables empty
            // at SCHEMA_VERSION, for example when moving from 1001 to 1002.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

    public DaoMaster(SQLiteDatabase db) {
        // The base keeps db and the daoConfigMap that each registerDaoClass call fills, and
        // newSession passes both on to the DaoSession.
        super(db, SCHEMA_VERSION);
        registerDaoClass(AreaDao.class);
        registerDaoClass(GameDao.class);
        registerDaoClass(AreasGamesDao.class);
        registerDaoClass(PlaceDao.class);
        registerDaoClass(EducationDao.class);
        registerDaoClass(ProfileDao.class);
        registerDaoClass(AreaTrainingDao.class);
        registerDaoClass(AreaTrainingTrainingDao.class);
        registerDaoClass(TrainingDao.class);
        registerDaoClass(UserDao.class);
        registerDaoClass(SessionDao.class);
        registerDaoClass(SessionGameDao.class);
        registerDaoClass(AccountDao.class);
        registerDaoClass(ActionDao.class);
    }
    
    public DaoSession newSession() {
        // With Session identity scope, loading the same key twice within one session returns the
        // same cached entity object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }
    
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }
    
}
