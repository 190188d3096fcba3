/*
 * Defines the local SQLite schema for three greenDAO entities and how sessions over it are made.
 * The static create and drop helpers run each DAO's DDL in a fixed order. The constructor
 * registers the same three DAO classes so newSession can build a DaoSession from their configs.
 * OpenHelper builds the tables when Android first creates the database. DevOpenHelper answers any
 * version change by dropping and recreating them, which discards every stored row.
 */
package com.cysarix.onlineschool.gen;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Entry to the app's greenDAO schema (version 1): creates the tables and opens sessions.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed both to the master and to the open helper; raising it sends an existing database
     * through onUpgrade, which with DevOpenHelper empties all three tables.
     */
    public static final int SCHEMA_VERSION = 1;

    public static void createAllTables(Database db, boolean ifNotExists) {
        CatalogListBean1Dao.createTable(db, ifNotExists);
        CatalogListBean2Dao.createTable(db, ifNotExists);
        OfflineCourseBeanDao.createTable(db, ifNotExists);
    }

    public static void dropAllTables(Database db, boolean ifExists) {
        CatalogListBean1Dao.dropTable(db, ifExists);
        CatalogListBean2Dao.dropTable(db, ifExists);
        OfflineCourseBeanDao.dropTable(db, ifExists);
    }

    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    /**
     * Each registered class gets a DaoConfig in daoConfigMap, and DaoSession looks its DAOs up
     * there, so a DAO left out here cannot be built by a session.
     */
    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(CatalogListBean1Dao.class);
        registerDaoClass(CatalogListBean2Dao.class);
        registerDaoClass(OfflineCourseBeanDao.class);
    }

    public DaoSession newSession() {
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Creates the tables on first open.
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            createAllTables(db, false);
        }
    }

    /**
     * For development: an upgrade drops all tables and creates them again.
     */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            dropAllTables(db, true);
            onCreate(db);
        }
    }
}
