/*
 * Supplies GalleryDatabase's schema and DAOs by hand. createOpenHelper wraps the CREATE statements
 * in a RoomOpenHelper at version 1, and onOpen hands the opened connection to Room and starts its
 * invalidation tracker. Each DAO getter builds its implementation on first call and returns that
 * one object afterwards. TABLES names the tables for the tracker, dropAllTables and
 * clearAllTables, so a new table has to be added to both TABLES and CREATE.
 */
package com.dalsano.photos.gallery.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;

/**
 * What Room's annotation processor would generate for GalleryDatabase: the schema, and one DAO
 * implementation each, made on first use. Room.databaseBuilder finds it by its name.
 */
public final class GalleryDatabase_Impl extends GalleryDatabase {
  private static final String[] TABLES = {"media", "directories", "vault_media", "tags"};

  /**
   * Run in this order when the file is first created, and IF NOT EXISTS makes a repeat run
   * harmless. The unique indexes compare with SQLite's default case-sensitive collation, so paths
   * differing only in case can both be stored; tags has no unique index.
   */
  private static final String[] CREATE = {
      "CREATE TABLE IF NOT EXISTS media (id INTEGER PRIMARY KEY AUTOINCREMENT, filename TEXT, full_path TEXT, parent_path TEXT, last_modified INTEGER NOT NULL, date_taken INTEGER NOT NULL, size INTEGER NOT NULL, type INTEGER NOT NULL, is_favorite INTEGER NOT NULL, deleted_ts INTEGER NOT NULL, is_date_fixed INTEGER NOT NULL)",
      "CREATE UNIQUE INDEX IF NOT EXISTS index_media_full_path ON media (full_path)",
      "CREATE TABLE IF NOT EXISTS directories (id INTEGER PRIMARY KEY AUTOINCREMENT, path TEXT, thumbnail TEXT, filename TEXT, media_count INTEGER NOT NULL, last_modified INTEGER NOT NULL, date_taken INTEGER NOT NULL, size INTEGER NOT NULL, location INTEGER NOT NULL, media_types INTEGER NOT NULL)",
      "CREATE UNIQUE INDEX IF NOT EXISTS index_directories_path ON directories (path)",
      "CREATE TABLE IF NOT EXISTS vault_media (id INTEGER PRIMARY KEY AUTOINCREMENT, filename TEXT NOT NULL, full_path TEXT NOT NULL, parent_path TEXT NOT NULL, last_modified INTEGER NOT NULL, date_taken INTEGER NOT NULL, size INTEGER NOT NULL, type INTEGER NOT NULL, is_favorite INTEGER NOT NULL, deleted_ts INTEGER NOT NULL)",
      "CREATE UNIQUE INDEX IF NOT EXISTS index_vault_media_full_path ON vault_media (full_path)",
      "CREATE TABLE IF NOT EXISTS tags (id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT NOT NULL, path TEXT NOT NULL, contact_id INTEGER NOT NULL, contact_name TEXT NOT NULL)"};

  private volatile MediaDao _mediaDao;

  private volatile DirectoryDao _directoryDao;

  private volatile VaultMediumDao _vaultMediumDao;

  private volatile TagsDao _tagsDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Version 1 must match the @Database version. RoomOpenHelper records the identity string
    // passed below in a new database and compares it on later opens, so editing that string breaks
    // existing installs.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        for (String _sql : CREATE) {
          _db.execSQL(_sql);
        }
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        for (String _table : TABLES) {
          _db.execSQL("DROP TABLE IF EXISTS " + _table);
        }
      }

      // Nothing to do after creation: createAllTables has already built every table.
      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // RoomDatabase needs the open connection in mDatabase, and the tracker has to be set up on
        // it before any write can notify observers.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
      }
    }, "gallery-schema-1", "gallery-schema-1");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // The two empty maps mean no shadow tables and no views, so the tracker watches exactly the
    // four TABLES.
    return new InvalidationTracker(this, new HashMap<>(0), new HashMap<>(0), TABLES);
  }

  @Override
  public void clearAllTables() {
    // All DELETEs share one transaction, so a failure leaves every table as it was.
    // sqlite_sequence is not touched, so AUTOINCREMENT ids keep rising after the clear.
    final SupportSQLiteDatabase _db = getOpenHelper().getWritableDatabase();
    beginTransaction();
    try {
      for (String _table : TABLES) {
        _db.execSQL("DELETE FROM " + _table);
      }
      setTransactionSuccessful();
    } finally {
      endTransaction();
    }
  }

  @Override
  public MediaDao getMediaDao() {
    // Double-checked locking: the volatile read skips the lock once the DAO exists, and the second
    // check stops two threads from both building one.
    if (_mediaDao == null) {
      synchronized (this) {
        if (_mediaDao == null) {
          _mediaDao = new MediaDaoImpl(this);
        }
      }
    }
    return _mediaDao;
  }

  @Override
  public DirectoryDao getDirectoryDao() {
    if (_directoryDao == null) {
      synchronized (this) {
        if (_directoryDao == null) {
          _directoryDao = new DirectoryDaoImpl(this);
        }
      }
    }
    return _directoryDao;
  }

  @Override
  public VaultMediumDao getVaultMediumDao() {
    if (_vaultMediumDao == null) {
      synchronized (this) {
        if (_vaultMediumDao == null) {
          _vaultMediumDao = new VaultMediumDaoImpl(this);
        }
      }
    }
    return _vaultMediumDao;
  }

  @Override
  public TagsDao getTagsDao() {
    if (_tagsDao == null) {
      synchronized (this) {
        if (_tagsDao == null) {
          _tagsDao = new TagsDaoImpl(this);
        }
      }
    }
    return _tagsDao;
  }
}
