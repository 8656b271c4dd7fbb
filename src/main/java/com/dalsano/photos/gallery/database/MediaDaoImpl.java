/*
 * Implements MediaDao on a Room database, mapping rows of the media table to Medium objects.
 * Statement writes acquire a statement from a holder, bind arguments by position, run it between
 * beginTransaction and endTransaction, and release it in finally. insert, insertAll and
 * updateMedium instead hand Medium objects to the two entity adapters inside a transaction. Reads
 * bind at most one argument to a pooled RoomSQLiteQuery and turn the Cursor into Medium objects or
 * strings, then close the cursor and release the query. Most reads keep only rows with deleted_ts
 * = 0; getTrashed takes nonzero values, and isFavorite does not look at deleted_ts.
 */
package com.dalsano.photos.gallery.database;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dalsano.photos.gallery.models.Medium;

import java.util.ArrayList;
import java.util.List;

/**
 * The final fields below are its only state: all are set once in the constructor and shared by
 * every call on this instance.
 */
public final class MediaDaoImpl implements MediaDao {
  /**
   * Every transaction, query and statement holder in this class goes through this one database.
   */
  private final RoomDatabase __db;

  /**
   * Shared by insert, which stores one row and returns its id, and insertAll, which stores a list
   * in one transaction.
   */
  private final EntityInsertionAdapter<Medium> __insertionAdapterOfMedium;

  /**
   * Used only by updateMedium, which passes a whole Medium rather than single fields.
   */
  private final EntityDeletionOrUpdateAdapter<Medium> __updateAdapterOfMedium;

  /**
   * Used by deleteByPath, which binds one path string or NULL.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteByPath;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Used by updateLocation; the constructor fills it from UpdateFilenameStatement.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateLocation;

  /**
   * Used by updateLocationAndTime; the constructor fills it from UpdateFilenameModifiedStatement.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateLocationAndTime;

  private final SharedSQLiteStatement __preparedStmtOfUpdateFieldsStatement;

  /**
   * Used by updateModified, which binds a time and then a path.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateModified;

  /**
   * Used by updateFavorite, which binds the flag as 1 or 0 ahead of the path.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateFavoriteStatement;

  private final SharedSQLiteStatement __preparedStmtOfTrashPurge;

  /**
   * Used by updateFilename, which binds filename, time and path in parameter order.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateFilename;

  /**
   * Used by purgeDeletedMedia, which binds no arguments.
   */
  private final SharedSQLiteStatement __preparedStmtOfPurgeDeleted;

  /**
   * Used by deleteById, which binds one long.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  /**
   * Used by updateDeleted, which binds new path, timestamp and old path.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateDeleted;

  /**
   * Every statement holder is built once here from this DAO and the same database object. Each
   * method takes its holder's statement and passes it back to release(...) in its finally block.
   */
  public MediaDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMedium = new MediaInserter(this, __db);
    this.__updateAdapterOfMedium = new MediaUpdater(this, __db);
    this.__preparedStmtOfDeleteByPath = new PathDeleter(this, __db);
    this.__preparedStmtOfDeleteAll = new AllDeleter(this, __db);
    this.__preparedStmtOfUpdateLocation = new UpdateFilenameStatement(this, __db);
    this.__preparedStmtOfUpdateLocationAndTime = new UpdateFilenameModifiedStatement(this, __db);
    this.__preparedStmtOfUpdateFieldsStatement = new UpdateDateTakenModifiedStatement(this, __db);
    this.__preparedStmtOfUpdateModified = new ModifiedUpdater(this, __db);
    this.__preparedStmtOfUpdateFavoriteStatement = new UpdateFavoriteStatement(this, __db);
    this.__preparedStmtOfTrashPurge = new TrashPurger(this, __db);
    this.__preparedStmtOfUpdateFilename = new FilenameUpdater(this, __db);
    this.__preparedStmtOfPurgeDeleted = new DeletedPurger(this, __db);
    this.__preparedStmtOfDeleteById = new IdDeleter(this, __db);
    this.__preparedStmtOfUpdateDeleted = new DeletedUpdater(this, __db);
  }

  /**
   * Returns the long the insertion adapter yields for this one row. setTransactionSuccessful() comes after the insert, so
   * it is reached only when the insert did not throw. endTransaction() in finally runs on every path.
   */
  @Override
  public long insert(final Medium medium) {
    __db.beginTransaction();
    try {
      // insertAndReturnId gives back the row id SQLite assigns to the new row, and that value
      // becomes the method result.
      final long result = __insertionAdapterOfMedium.insertAndReturnId(medium);
      __db.setTransactionSuccessful();
      return result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void purgeDeletedMedia() {
    // The statement is taken from its holder before the transaction starts, so the try block
    // covers only the run. Nothing is bound, so it runs exactly as its holder's SQL fixes it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfPurgeDeleted.acquire();
    __db.beginTransaction();
    try {
      // The count of changed rows that executeUpdateDelete returns is dropped, so a caller cannot
      // learn how many rows went; the same holds for every void write below.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Runs after endTransaction() on both the success path and the exception path.
      __preparedStmtOfPurgeDeleted.release(_stmt);
    }
  }

  @Override
  public void deleteById(final long id) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // The id goes in as a long at position 1; ids read back by the queries below are Integer,
      // and any int widens to long without loss.
      _stmt.bindLong(_argIndex, id);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteById.release(_stmt);
    }
  }

  @Override
  public void deleteByPath(final String fullPath) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByPath.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // A null path goes to bindNull, so bindString is only ever given a non-null value and the
      // call binds SQL NULL at position 1.
      if (fullPath == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, fullPath);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByPath.release(_stmt);
    }
  }

  @Override
  public void updateModified(final String fullPath, final long lastModified) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateModified.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // Bind positions differ from parameter order: lastModified, the second parameter, goes to
      // position 1, and fullPath goes to position 2.
      _stmt.bindLong(_argIndex, lastModified);
      _argIndex = 2;
      if (fullPath == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, fullPath);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateModified.release(_stmt);
    }
  }

  @Override
  public void updateFilename(final String newFilename, final long lastModified,
      final String fullPath) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateFilename.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // Here positions follow parameter order: newFilename 1, lastModified 2, fullPath 3; each
      // null String becomes SQL NULL at its own position.
      if (newFilename == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, newFilename);
      }
      _argIndex = 2;
      _stmt.bindLong(_argIndex, lastModified);
      _argIndex = 3;
      if (fullPath == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, fullPath);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateFilename.release(_stmt);
    }
  }

  /**
   * Bind order differs from parameter order: filename at 1, new path at 2, parent path at 3, old
   * path at 4. All four are Strings, so swapping two at a call site still compiles and stores the
   * wrong values.
   */
  @Override
  public void updateLocation(final String oldPath, final String newPath, final String newFilename,
      final String newParentPath) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateLocation.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      if (newFilename == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, newFilename);
      }
      // Position 3 is filled before position 2; only the index decides which placeholder receives
      // a value, so this order has no effect on the result.
      _argIndex = 3;
      if (newParentPath == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, newParentPath);
      }
      _argIndex = 2;
      if (newPath == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, newPath);
      }
      _argIndex = 4;
      if (oldPath == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, oldPath);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateLocation.release(_stmt);
    }
  }

  @Override
  public void updateLocationAndTime(final String oldPath, final String newPath,
      final String newFilename, final String newParentPath, final long dateModified) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateLocationAndTime.acquire();
    __db.beginTransaction();
    try {
      // Layout matches updateLocation with dateModified inserted at position 4, which pushes
      // oldPath from 4 to 5: filename 1, new path 2, parent path 3, time 4, old path 5.
      int _argIndex = 1;
      if (newFilename == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, newFilename);
      }
      _argIndex = 3;
      if (newParentPath == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, newParentPath);
      }
      _argIndex = 2;
      if (newPath == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, newPath);
      }
      _argIndex = 4;
      _stmt.bindLong(_argIndex, dateModified);
      _argIndex = 5;
      if (oldPath == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, oldPath);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateLocationAndTime.release(_stmt);
    }
  }

  @Override
  public void updateFavorite(final String fullPath, final boolean isFavorite) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateFavoriteStatement.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // true becomes 1 and false becomes 0. For example, updateFavorite(p, true) binds 1 at
      // position 1 and p at position 2; the readers below map any nonzero stored value back to
      // true.
      final long _tmp = isFavorite ? 1 : 0;
      _stmt.bindLong(_argIndex, _tmp);
      _argIndex = 2;
      if (fullPath == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, fullPath);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateFavoriteStatement.release(_stmt);
    }
  }

  @Override
  public void updateDeleted(final String newPath, final long deletedTs, final String oldPath) {
    // Positions follow parameter order here: newPath 1, deletedTs 2, oldPath 3.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateDeleted.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      if (newPath == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, newPath);
      }
      _argIndex = 2;
      _stmt.bindLong(_argIndex, deletedTs);
      _argIndex = 3;
      if (oldPath == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, oldPath);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateDeleted.release(_stmt);
    }
  }

  @Override
  public int updateMedium(final Medium medium) {
    // _total starts at 0 and receives the single count from handle, the number of rows the adapter
    // reports changed; a Medium that matches no row yields 0.
    int _total = 0;
    __db.beginTransaction();
    try {
      _total += __updateAdapterOfMedium.handle(medium);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * The whole list goes through one adapter call between beginTransaction() and endTransaction().
   * setTransactionSuccessful() is reached only if that call returns, so an exception from any
   * element reaches the caller after endTransaction() has run.
   */
  @Override
  public void insertAll(final List<Medium> mediums) {
    __db.beginTransaction();
    try {
      // An empty list inserts nothing, yet the empty transaction is still marked successful and
      // ended.
      __insertionAdapterOfMedium.insert(mediums);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Medium> getTrashed() {
    // deleted_ts != 0 is the complement of the deleted_ts = 0 filter the other list queries use,
    // so a row with a nonzero value appears here and in none of them. A NULL deleted_ts satisfies
    // neither test and appears in no list.
    final String _sql = "SELECT id, filename, full_path, parent_path, last_modified, date_taken, size, type, is_favorite, deleted_ts, is_date_fixed FROM media WHERE deleted_ts != 0";
    // The second argument is the number of bind placeholders, 0 here because the SQL has no
    // question mark.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up by name once, before the loop; getColumnIndexOrThrow throws
      // IllegalArgumentException if a name is absent from the result.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfFilename = _cursor.getColumnIndexOrThrow("filename");
      final int _cursorIndexOfFullPath = _cursor.getColumnIndexOrThrow("full_path");
      final int _cursorIndexOfParentPath = _cursor.getColumnIndexOrThrow("parent_path");
      final int _cursorIndexOfLastModified = _cursor.getColumnIndexOrThrow("last_modified");
      final int _cursorIndexOfDateTaken = _cursor.getColumnIndexOrThrow("date_taken");
      final int _cursorIndexOfSize = _cursor.getColumnIndexOrThrow("size");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfIsFavorite = _cursor.getColumnIndexOrThrow("is_favorite");
      final int _cursorIndexOfDeletedTs = _cursor.getColumnIndexOrThrow("deleted_ts");
      final int _cursorIndexOfIsDateFixed = _cursor.getColumnIndexOrThrow("is_date_fixed");
      // The list is sized to the row count up front; with no matching rows the loop never runs and
      // an empty list, not null, is returned.
      final List<Medium> _result = new ArrayList<>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Medium _item;
        final String _tmpFilename;
        _tmpFilename = _cursor.getString(_cursorIndexOfFilename);
        final String _tmpFullPath;
        _tmpFullPath = _cursor.getString(_cursorIndexOfFullPath);
        final String _tmpParentPath;
        _tmpParentPath = _cursor.getString(_cursorIndexOfParentPath);
        final long _tmpLastModified;
        _tmpLastModified = _cursor.getLong(_cursorIndexOfLastModified);
        final long _tmpDateTaken;
        _tmpDateTaken = _cursor.getLong(_cursorIndexOfDateTaken);
        final long _tmpSize;
        _tmpSize = _cursor.getLong(_cursorIndexOfSize);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        final boolean _tmpIsFavorite;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsFavorite);
        // The integer column becomes a boolean by != 0, so a stored 1 or 2 reads as true and only
        // 0 reads as false.
        _tmpIsFavorite = _tmp != 0;
        final long _tmpDeleted_ts;
        _tmpDeleted_ts = _cursor.getLong(_cursorIndexOfDeletedTs);
        final int _tmpIs_date_fixed;
        _tmpIs_date_fixed = _cursor.getInt(_cursorIndexOfIsDateFixed);
        // The constructor takes the ten non-id columns; the id is applied afterwards through
        // setId.
        _item = new Medium(_tmpFilename,_tmpFullPath,_tmpParentPath,_tmpLastModified,_tmpDateTaken,_tmpSize,_tmpType,_tmpIsFavorite,_tmpDeleted_ts,_tmpIs_date_fixed);
        final Integer _tmpId;
        // isNull is checked first so that a NULL id becomes a null Integer rather than a number.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        _result.add(_item);
      }
      return _result;
    } finally {
      // This runs even when reading a row throws: the cursor is closed first, then the pooled
      // query is released for reuse.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public boolean isFavorite(final String fullPath) {
    // SQLite's NOCASE folds only ASCII letters, so /DCIM/A.JPG matches /dcim/a.jpg, but paths that
    // differ only in the case of non-ASCII letters do not match. deleted_ts is not filtered, so
    // trashed rows answer too.
    final String _sql = "SELECT is_favorite FROM media WHERE full_path = ? COLLATE NOCASE";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null path is bound as NULL, and full_path = NULL is never true in SQL, so no row is found
    // and the method returns false.
    if (fullPath == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fullPath);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final boolean _result;
      // Only the first row counts; if several rows match ignoring case, whichever SQLite yields
      // first decides, since no ORDER BY is given.
      if (_cursor.moveToFirst()) {
        final int _tmp;
        _tmp = _cursor.getInt(0);
        _result = _tmp != 0;
      } else {
        // No match and a stored 0 both give false, so a caller cannot tell an unknown path from
        // one that is not marked favorite.
        _result = false;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Medium> getFavorites() {
    // Only rows storing exactly 1 in is_favorite qualify here, while the row readers in this class
    // map any nonzero value to true.
    final String _sql = "SELECT id, filename, full_path, parent_path, last_modified, date_taken, size, type, is_favorite, deleted_ts, is_date_fixed FROM media WHERE deleted_ts = 0 AND is_favorite = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfFilename = _cursor.getColumnIndexOrThrow("filename");
      final int _cursorIndexOfFullPath = _cursor.getColumnIndexOrThrow("full_path");
      final int _cursorIndexOfParentPath = _cursor.getColumnIndexOrThrow("parent_path");
      final int _cursorIndexOfLastModified = _cursor.getColumnIndexOrThrow("last_modified");
      final int _cursorIndexOfDateTaken = _cursor.getColumnIndexOrThrow("date_taken");
      final int _cursorIndexOfSize = _cursor.getColumnIndexOrThrow("size");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfIsFavorite = _cursor.getColumnIndexOrThrow("is_favorite");
      final int _cursorIndexOfDeletedTs = _cursor.getColumnIndexOrThrow("deleted_ts");
      final int _cursorIndexOfIsDateFixed = _cursor.getColumnIndexOrThrow("is_date_fixed");
      final List<Medium> _result = new ArrayList<>(_cursor.getCount());
      // Each row is turned into a Medium by the same column steps as in getTrashed.
      while (_cursor.moveToNext()) {
        final Medium _item;
        final String _tmpFilename;
        _tmpFilename = _cursor.getString(_cursorIndexOfFilename);
        final String _tmpFullPath;
        _tmpFullPath = _cursor.getString(_cursorIndexOfFullPath);
        final String _tmpParentPath;
        _tmpParentPath = _cursor.getString(_cursorIndexOfParentPath);
        final long _tmpLastModified;
        _tmpLastModified = _cursor.getLong(_cursorIndexOfLastModified);
        final long _tmpDateTaken;
        _tmpDateTaken = _cursor.getLong(_cursorIndexOfDateTaken);
        final long _tmpSize;
        _tmpSize = _cursor.getLong(_cursorIndexOfSize);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        final boolean _tmpIsFavorite;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsFavorite);
        _tmpIsFavorite = _tmp != 0;
        final long _tmpDeleted_ts;
        _tmpDeleted_ts = _cursor.getLong(_cursorIndexOfDeletedTs);
        final int _tmpIs_date_fixed;
        _tmpIs_date_fixed = _cursor.getInt(_cursorIndexOfIsDateFixed);
        _item = new Medium(_tmpFilename,_tmpFullPath,_tmpParentPath,_tmpLastModified,_tmpDateTaken,_tmpSize,_tmpType,_tmpIsFavorite,_tmpDeleted_ts,_tmpIs_date_fixed);
        final Integer _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Medium> getByParentPath(final String path) {
    // parent_path is compared for equality, ignoring ASCII case, so only direct children match:
    // with path /a, a row whose parent_path is /a/b is not returned.
    final String _sql = "SELECT id, filename, full_path, parent_path, last_modified, date_taken, size, type, is_favorite, deleted_ts, is_date_fixed FROM media WHERE deleted_ts = 0 AND parent_path = ? COLLATE NOCASE";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null path binds NULL, which equals nothing in SQL, so the result is an empty list.
    if (path == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, path);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfFilename = _cursor.getColumnIndexOrThrow("filename");
      final int _cursorIndexOfFullPath = _cursor.getColumnIndexOrThrow("full_path");
      final int _cursorIndexOfParentPath = _cursor.getColumnIndexOrThrow("parent_path");
      final int _cursorIndexOfLastModified = _cursor.getColumnIndexOrThrow("last_modified");
      final int _cursorIndexOfDateTaken = _cursor.getColumnIndexOrThrow("date_taken");
      final int _cursorIndexOfSize = _cursor.getColumnIndexOrThrow("size");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfIsFavorite = _cursor.getColumnIndexOrThrow("is_favorite");
      final int _cursorIndexOfDeletedTs = _cursor.getColumnIndexOrThrow("deleted_ts");
      final int _cursorIndexOfIsDateFixed = _cursor.getColumnIndexOrThrow("is_date_fixed");
      final List<Medium> _result = new ArrayList<>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Medium _item;
        final String _tmpFilename;
        _tmpFilename = _cursor.getString(_cursorIndexOfFilename);
        final String _tmpFullPath;
        _tmpFullPath = _cursor.getString(_cursorIndexOfFullPath);
        final String _tmpParentPath;
        _tmpParentPath = _cursor.getString(_cursorIndexOfParentPath);
        final long _tmpLastModified;
        _tmpLastModified = _cursor.getLong(_cursorIndexOfLastModified);
        final long _tmpDateTaken;
        _tmpDateTaken = _cursor.getLong(_cursorIndexOfDateTaken);
        final long _tmpSize;
        _tmpSize = _cursor.getLong(_cursorIndexOfSize);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        final boolean _tmpIsFavorite;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsFavorite);
        _tmpIsFavorite = _tmp != 0;
        final long _tmpDeleted_ts;
        _tmpDeleted_ts = _cursor.getLong(_cursorIndexOfDeletedTs);
        final int _tmpIs_date_fixed;
        _tmpIs_date_fixed = _cursor.getInt(_cursorIndexOfIsDateFixed);
        _item = new Medium(_tmpFilename,_tmpFullPath,_tmpParentPath,_tmpLastModified,_tmpDateTaken,_tmpSize,_tmpType,_tmpIsFavorite,_tmpDeleted_ts,_tmpIs_date_fixed);
        final Integer _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Medium getByPath(final String path) {
    // This is the same query text as getMediumByPath. A path that exists only in the trash, with a
    // nonzero deleted_ts, yields null.
    final String _sql = "SELECT id, filename, full_path, parent_path, last_modified, date_taken, size, type, is_favorite, deleted_ts, is_date_fixed FROM media WHERE deleted_ts = 0 AND full_path = ? COLLATE NOCASE";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (path == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, path);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfFilename = _cursor.getColumnIndexOrThrow("filename");
      final int _cursorIndexOfFullPath = _cursor.getColumnIndexOrThrow("full_path");
      final int _cursorIndexOfParentPath = _cursor.getColumnIndexOrThrow("parent_path");
      final int _cursorIndexOfLastModified = _cursor.getColumnIndexOrThrow("last_modified");
      final int _cursorIndexOfDateTaken = _cursor.getColumnIndexOrThrow("date_taken");
      final int _cursorIndexOfSize = _cursor.getColumnIndexOrThrow("size");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfIsFavorite = _cursor.getColumnIndexOrThrow("is_favorite");
      final int _cursorIndexOfDeletedTs = _cursor.getColumnIndexOrThrow("deleted_ts");
      final int _cursorIndexOfIsDateFixed = _cursor.getColumnIndexOrThrow("is_date_fixed");
      final Medium _result;
      // Only the first row is read; if several live rows match ignoring case, the rest are
      // skipped, and with no row at all the result is null.
      if (_cursor.moveToFirst()) {
        final String _tmpFilename;
        _tmpFilename = _cursor.getString(_cursorIndexOfFilename);
        final String _tmpFullPath;
        _tmpFullPath = _cursor.getString(_cursorIndexOfFullPath);
        final String _tmpParentPath;
        _tmpParentPath = _cursor.getString(_cursorIndexOfParentPath);
        final long _tmpLastModified;
        _tmpLastModified = _cursor.getLong(_cursorIndexOfLastModified);
        final long _tmpDateTaken;
        _tmpDateTaken = _cursor.getLong(_cursorIndexOfDateTaken);
        final long _tmpSize;
        _tmpSize = _cursor.getLong(_cursorIndexOfSize);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        final boolean _tmpIsFavorite;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsFavorite);
        _tmpIsFavorite = _tmp != 0;
        final long _tmpDeleted_ts;
        _tmpDeleted_ts = _cursor.getLong(_cursorIndexOfDeletedTs);
        final int _tmpIs_date_fixed;
        _tmpIs_date_fixed = _cursor.getInt(_cursorIndexOfIsDateFixed);
        _result = new Medium(_tmpFilename,_tmpFullPath,_tmpParentPath,_tmpLastModified,_tmpDateTaken,_tmpSize,_tmpType,_tmpIsFavorite,_tmpDeleted_ts,_tmpIs_date_fixed);
        final Integer _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        _result.setId(_tmpId);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Medium> getAllNotDeleted() {
    // No ORDER BY is given, so the list comes back in whatever order SQLite produces; callers
    // should not rely on that order.
    final String _sql = "SELECT id, filename, full_path, parent_path, last_modified, date_taken, size, type, is_favorite, deleted_ts, is_date_fixed FROM media WHERE deleted_ts = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfFilename = _cursor.getColumnIndexOrThrow("filename");
      final int _cursorIndexOfFullPath = _cursor.getColumnIndexOrThrow("full_path");
      final int _cursorIndexOfParentPath = _cursor.getColumnIndexOrThrow("parent_path");
      final int _cursorIndexOfLastModified = _cursor.getColumnIndexOrThrow("last_modified");
      final int _cursorIndexOfDateTaken = _cursor.getColumnIndexOrThrow("date_taken");
      final int _cursorIndexOfSize = _cursor.getColumnIndexOrThrow("size");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfIsFavorite = _cursor.getColumnIndexOrThrow("is_favorite");
      final int _cursorIndexOfDeletedTs = _cursor.getColumnIndexOrThrow("deleted_ts");
      final int _cursorIndexOfIsDateFixed = _cursor.getColumnIndexOrThrow("is_date_fixed");
      final List<Medium> _result = new ArrayList<>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Medium _item;
        final String _tmpFilename;
        _tmpFilename = _cursor.getString(_cursorIndexOfFilename);
        final String _tmpFullPath;
        _tmpFullPath = _cursor.getString(_cursorIndexOfFullPath);
        final String _tmpParentPath;
        _tmpParentPath = _cursor.getString(_cursorIndexOfParentPath);
        final long _tmpLastModified;
        _tmpLastModified = _cursor.getLong(_cursorIndexOfLastModified);
        final long _tmpDateTaken;
        _tmpDateTaken = _cursor.getLong(_cursorIndexOfDateTaken);
        final long _tmpSize;
        _tmpSize = _cursor.getLong(_cursorIndexOfSize);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        final boolean _tmpIsFavorite;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsFavorite);
        _tmpIsFavorite = _tmp != 0;
        final long _tmpDeleted_ts;
        _tmpDeleted_ts = _cursor.getLong(_cursorIndexOfDeletedTs);
        final int _tmpIs_date_fixed;
        _tmpIs_date_fixed = _cursor.getInt(_cursorIndexOfIsDateFixed);
        _item = new Medium(_tmpFilename,_tmpFullPath,_tmpParentPath,_tmpLastModified,_tmpDateTaken,_tmpSize,_tmpType,_tmpIsFavorite,_tmpDeleted_ts,_tmpIs_date_fixed);
        final Integer _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Medium getMediumByPath(final String fullPath) {
    // Runs the same query text as getByPath and maps the row the same way, returning null when no
    // live row matches.
    final String _sql = "SELECT id, filename, full_path, parent_path, last_modified, date_taken, size, type, is_favorite, deleted_ts, is_date_fixed FROM media WHERE deleted_ts = 0 AND full_path = ? COLLATE NOCASE";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (fullPath == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fullPath);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfFilename = _cursor.getColumnIndexOrThrow("filename");
      final int _cursorIndexOfFullPath = _cursor.getColumnIndexOrThrow("full_path");
      final int _cursorIndexOfParentPath = _cursor.getColumnIndexOrThrow("parent_path");
      final int _cursorIndexOfLastModified = _cursor.getColumnIndexOrThrow("last_modified");
      final int _cursorIndexOfDateTaken = _cursor.getColumnIndexOrThrow("date_taken");
      final int _cursorIndexOfSize = _cursor.getColumnIndexOrThrow("size");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfIsFavorite = _cursor.getColumnIndexOrThrow("is_favorite");
      final int _cursorIndexOfDeletedTs = _cursor.getColumnIndexOrThrow("deleted_ts");
      final int _cursorIndexOfIsDateFixed = _cursor.getColumnIndexOrThrow("is_date_fixed");
      final Medium _result;
      if (_cursor.moveToFirst()) {
        final String _tmpFilename;
        _tmpFilename = _cursor.getString(_cursorIndexOfFilename);
        final String _tmpFullPath;
        _tmpFullPath = _cursor.getString(_cursorIndexOfFullPath);
        final String _tmpParentPath;
        _tmpParentPath = _cursor.getString(_cursorIndexOfParentPath);
        final long _tmpLastModified;
        _tmpLastModified = _cursor.getLong(_cursorIndexOfLastModified);
        final long _tmpDateTaken;
        _tmpDateTaken = _cursor.getLong(_cursorIndexOfDateTaken);
        final long _tmpSize;
        _tmpSize = _cursor.getLong(_cursorIndexOfSize);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        final boolean _tmpIsFavorite;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsFavorite);
        _tmpIsFavorite = _tmp != 0;
        final long _tmpDeleted_ts;
        _tmpDeleted_ts = _cursor.getLong(_cursorIndexOfDeletedTs);
        final int _tmpIs_date_fixed;
        _tmpIs_date_fixed = _cursor.getInt(_cursorIndexOfIsDateFixed);
        _result = new Medium(_tmpFilename,_tmpFullPath,_tmpParentPath,_tmpLastModified,_tmpDateTaken,_tmpSize,_tmpType,_tmpIsFavorite,_tmpDeleted_ts,_tmpIs_date_fixed);
        final Integer _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        _result.setId(_tmpId);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<String> getFavoritePaths() {
    // Uses the same filter as getFavorites but selects only full_path, so no Medium objects are
    // built.
    final String _sql = "SELECT full_path FROM media WHERE deleted_ts = 0 AND is_favorite = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final String _item;
        // Column 0 is full_path, the only column selected.
        _item = _cursor.getString(0);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Medium> getByFilename(final String filename) {
    // Several rows can match, for example the same name in two folders, or names that differ only
    // in ASCII case such as IMG.jpg and img.JPG; each row becomes its own Medium.
    final String _sql = "SELECT id, filename, full_path, parent_path, last_modified, date_taken, size, type, is_favorite, deleted_ts, is_date_fixed FROM media WHERE deleted_ts = 0 AND filename = ? COLLATE NOCASE";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (filename == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, filename);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfFilename = _cursor.getColumnIndexOrThrow("filename");
      final int _cursorIndexOfFullPath = _cursor.getColumnIndexOrThrow("full_path");
      final int _cursorIndexOfParentPath = _cursor.getColumnIndexOrThrow("parent_path");
      final int _cursorIndexOfLastModified = _cursor.getColumnIndexOrThrow("last_modified");
      final int _cursorIndexOfDateTaken = _cursor.getColumnIndexOrThrow("date_taken");
      final int _cursorIndexOfSize = _cursor.getColumnIndexOrThrow("size");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfIsFavorite = _cursor.getColumnIndexOrThrow("is_favorite");
      final int _cursorIndexOfDeletedTs = _cursor.getColumnIndexOrThrow("deleted_ts");
      final int _cursorIndexOfIsDateFixed = _cursor.getColumnIndexOrThrow("is_date_fixed");
      final List<Medium> _result = new ArrayList<>(_cursor.getCount());
      // Each row is mapped as in getTrashed, including the null check on id.
      while (_cursor.moveToNext()) {
        final Medium _item;
        final String _tmpFilename;
        _tmpFilename = _cursor.getString(_cursorIndexOfFilename);
        final String _tmpFullPath;
        _tmpFullPath = _cursor.getString(_cursorIndexOfFullPath);
        final String _tmpParentPath;
        _tmpParentPath = _cursor.getString(_cursorIndexOfParentPath);
        final long _tmpLastModified;
        _tmpLastModified = _cursor.getLong(_cursorIndexOfLastModified);
        final long _tmpDateTaken;
        _tmpDateTaken = _cursor.getLong(_cursorIndexOfDateTaken);
        final long _tmpSize;
        _tmpSize = _cursor.getLong(_cursorIndexOfSize);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        final boolean _tmpIsFavorite;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsFavorite);
        _tmpIsFavorite = _tmp != 0;
        final long _tmpDeleted_ts;
        _tmpDeleted_ts = _cursor.getLong(_cursorIndexOfDeletedTs);
        final int _tmpIs_date_fixed;
        _tmpIs_date_fixed = _cursor.getInt(_cursorIndexOfIsDateFixed);
        _item = new Medium(_tmpFilename,_tmpFullPath,_tmpParentPath,_tmpLastModified,_tmpDateTaken,_tmpSize,_tmpType,_tmpIsFavorite,_tmpDeleted_ts,_tmpIs_date_fixed);
        final Integer _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
