package com.dalsano.photos.gallery.database;

import android.database.Cursor;

import b.u.b_2;
import b.u.c_2;
import b.u.g_2;
import b.u.j;
import b.u.k;
import b.v.a.f_2;

import com.dalsano.photos.gallery.models.Medium;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads and writes rows of the media table. A row whose deleted_ts is 0 is live and any other
 * value marks it trashed. Every lookup except getTrashed and isFavorite filters on deleted_ts = 0.
 */
public final class MediaDaoImpl implements MediaDao {
  private final g_2 __db;

  private final c_2 __insertionAdapterOfMedium;

  private final b_2 __updateAdapterOfMedium;

  private final k __preparedStmtOfDeleteByPath;

  private final k __preparedStmtOfDeleteAll;

  private final k __preparedStmtOfUpdateLocation;

  private final k __preparedStmtOfUpdateLocationAndTime;

  private final k __preparedStmtOfUpdateFieldsStatement;

  private final k __preparedStmtOfUpdateModified;

  private final k __preparedStmtOfUpdateFavoriteStatement;

  private final k __preparedStmtOfTrashPurge;

  private final k __preparedStmtOfUpdateFilename;

  private final k __preparedStmtOfPurgeDeleted;

  private final k __preparedStmtOfDeleteById;

  private final k __preparedStmtOfUpdateDeleted;

  /**
   * Every statement holder is built once here from this DAO and the same database object. Each
   * method takes its holder's statement and passes it back to a(...) in its finally block.
   */
  public MediaDaoImpl(g_2 __db) {
    this.__db = __db;
    this.__insertionAdapterOfMedium = new MediaInserter(this, __db);
    this.__updateAdapterOfMedium = new MediaUpdater(this, __db);
    this.__preparedStmtOfDeleteByPath = new PathDeleter(this, __db);
    this.__preparedStmtOfDeleteAll = new AllDeleter(this, __db);
    this.__preparedStmtOfUpdateLocation = new UpdateFilenameStatement(this, __db);
    this.__preparedStmtOfUpdateLocationAndTime = new UpdateFilenameModifiedStatement(this, __db);
    this.__preparedStmtOfUpdateFieldsStatement = new UpdateDateTakenModifiedStatement(this, __db);
    this.__preparedStmtOfUpdateModified = new UpdateDateTakenStatement(this, __db);
    this.__preparedStmtOfUpdateFavoriteStatement = new UpdateFavoriteStatement(this, __db);
    this.__preparedStmtOfTrashPurge = new TrashPurger(this, __db);
    this.__preparedStmtOfUpdateFilename = new FilenameUpdater(this, __db);
    this.__preparedStmtOfPurgeDeleted = new DeletedPurger(this, __db);
    this.__preparedStmtOfDeleteById = new IdDeleter(this, __db);
    this.__preparedStmtOfUpdateDeleted = new DeletedUpdater(this, __db);
  }

  /**
   * Returns the long the insertion adapter yields for this one row. j() comes after the insert, so
   * it is reached only when the insert did not throw. d() in finally runs on every path.
   */
  @Override
  public long insert(final Medium medium) {
    __db.b();
    try {
      final long result = __insertionAdapterOfMedium.b(medium);
      __db.j();
      return result;
    } finally {
      __db.d();
    }
  }

  /**
   * Binds no arguments, so which rows it acts on comes only from the prepared statement's own SQL.
   */
  @Override
  public void purgeDeletedMedia() {
    final f_2 _stmt = __preparedStmtOfPurgeDeleted.a();
    __db.b();
    try {
      _stmt.l();
      __db.j();
    } finally {
      __db.d();
      // Runs after d() on both the success path and the exception path.
      __preparedStmtOfPurgeDeleted.a(_stmt);
    }
  }

  @Override
  public void deleteById(final long id) {
    final f_2 _stmt = __preparedStmtOfDeleteById.a();
    __db.b();
    try {
      // Bind positions start at 1, not 0.
      int _argIndex = 1;
      _stmt.a(_argIndex, id);
      _stmt.l();
      __db.j();
    } finally {
      __db.d();
      __preparedStmtOfDeleteById.a(_stmt);
    }
  }

  @Override
  public void deleteByPath(final String fullPath) {
    final f_2 _stmt = __preparedStmtOfDeleteByPath.a();
    __db.b();
    try {
      int _argIndex = 1;
      // A null path goes through the index-only overload instead of the string one. Every string
      // argument in this class follows the same split.
      if (fullPath == null) {
        _stmt.a(_argIndex);
      } else {
        _stmt.a(_argIndex, fullPath);
      }
      _stmt.l();
      __db.j();
    } finally {
      __db.d();
      __preparedStmtOfDeleteByPath.a(_stmt);
    }
  }

  @Override
  public void updateModified(final String fullPath, final long lastModified) {
    final f_2 _stmt = __preparedStmtOfUpdateModified.a();
    __db.b();
    try {
      // Position 1 takes the timestamp and position 2 the path, the reverse of the parameter
      // order. The numbering must follow the statement's placeholder order, not the method
      // signature.
      int _argIndex = 1;
      _stmt.a(_argIndex, lastModified);
      _argIndex = 2;
      if (fullPath == null) {
        _stmt.a(_argIndex);
      } else {
        _stmt.a(_argIndex, fullPath);
      }
      _stmt.l();
      __db.j();
    } finally {
      __db.d();
      __preparedStmtOfUpdateModified.a(_stmt);
    }
  }

  @Override
  public void updateFilename(final String newFilename, final long lastModified,
      final String fullPath) {
    final f_2 _stmt = __preparedStmtOfUpdateFilename.a();
    __db.b();
    try {
      // Binds the new filename at 1, the time at 2 and the path at 3. Changing these numbers
      // without matching the statement's placeholders would write values into the wrong columns.
      int _argIndex = 1;
      if (newFilename == null) {
        _stmt.a(_argIndex);
      } else {
        _stmt.a(_argIndex, newFilename);
      }
      _argIndex = 2;
      _stmt.a(_argIndex, lastModified);
      _argIndex = 3;
      if (fullPath == null) {
        _stmt.a(_argIndex);
      } else {
        _stmt.a(_argIndex, fullPath);
      }
      _stmt.l();
      __db.j();
    } finally {
      __db.d();
      __preparedStmtOfUpdateFilename.a(_stmt);
    }
  }

  /**
   * Bind order differs from parameter order: filename at 1, parent path at 2, new path at 3, old
   * path at 4. All four are Strings, so swapping two at a call site still compiles and stores the
   * wrong values.
   */
  @Override
  public void updateLocation(final String oldPath, final String newPath, final String newFilename,
      final String newParentPath) {
    final f_2 _stmt = __preparedStmtOfUpdateLocation.a();
    __db.b();
    try {
      int _argIndex = 1;
      if (newFilename == null) {
        _stmt.a(_argIndex);
      } else {
        _stmt.a(_argIndex, newFilename);
      }
      _argIndex = 2;
      if (newParentPath == null) {
        _stmt.a(_argIndex);
      } else {
        _stmt.a(_argIndex, newParentPath);
      }
      _argIndex = 3;
      if (newPath == null) {
        _stmt.a(_argIndex);
      } else {
        _stmt.a(_argIndex, newPath);
      }
      _argIndex = 4;
      if (oldPath == null) {
        _stmt.a(_argIndex);
      } else {
        _stmt.a(_argIndex, oldPath);
      }
      _stmt.l();
      __db.j();
    } finally {
      __db.d();
      __preparedStmtOfUpdateLocation.a(_stmt);
    }
  }

  /**
   * Same layout as updateLocation, with dateModified placed at position 4. That moves oldPath to
   * position 5.
   */
  @Override
  public void updateLocationAndTime(final String oldPath, final String newPath,
      final String newFilename, final String newParentPath, final long dateModified) {
    final f_2 _stmt = __preparedStmtOfUpdateLocationAndTime.a();
    __db.b();
    try {
      int _argIndex = 1;
      if (newFilename == null) {
        _stmt.a(_argIndex);
      } else {
        _stmt.a(_argIndex, newFilename);
      }
      _argIndex = 2;
      if (newParentPath == null) {
        _stmt.a(_argIndex);
      } else {
        _stmt.a(_argIndex, newParentPath);
      }
      _argIndex = 3;
      if (newPath == null) {
        _stmt.a(_argIndex);
      } else {
        _stmt.a(_argIndex, newPath);
      }
      _argIndex = 4;
      _stmt.a(_argIndex, dateModified);
      _argIndex = 5;
      if (oldPath == null) {
        _stmt.a(_argIndex);
      } else {
        _stmt.a(_argIndex, oldPath);
      }
      _stmt.l();
      __db.j();
    } finally {
      __db.d();
      __preparedStmtOfUpdateLocationAndTime.a(_stmt);
    }
  }

  @Override
  public void updateFavorite(final String fullPath, final boolean isFavorite) {
    final f_2 _stmt = __preparedStmtOfUpdateFavoriteStatement.a();
    __db.b();
    try {
      int _argIndex = 1;
      // The flag is stored as 1 or 0. getFavorites selects only is_favorite = 1, while the reads
      // treat any nonzero value as true. A stored 2 would therefore read as a favourite but be
      // left out of that list.
      final long _tmp = isFavorite ? 1 : 0;
      _stmt.a(_argIndex, _tmp);
      _argIndex = 2;
      if (fullPath == null) {
        _stmt.a(_argIndex);
      } else {
        _stmt.a(_argIndex, fullPath);
      }
      _stmt.l();
      __db.j();
    } finally {
      __db.d();
      __preparedStmtOfUpdateFavoriteStatement.a(_stmt);
    }
  }

  /**
   * The whole list goes through one adapter call between b() and d(). j() is reached only if that
   * call returns, so an exception from any element reaches the caller after d() has run.
   */
  @Override
  public void insertAll(final List<Medium> mediums) {
    __db.b();
    try {
      __insertionAdapterOfMedium.a(mediums);
      __db.j();
    } finally {
      __db.d();
    }
  }

  @Override
  public List<Medium> getTrashed() {
    // deleted_ts != 0 selects only trashed rows, the inverse of the live-row filter used by the
    // other lists.
    final String _sql = "SELECT id, filename, full_path, parent_path, last_modified, date_taken, size, type, is_favorite, deleted_ts, is_date_fixed FROM media WHERE deleted_ts != 0";
    final j _statement = j.a(_sql, 0);
    final Cursor _cursor = __db.a(_statement);
    try {
      // getColumnIndexOrThrow throws IllegalArgumentException when a column is absent. A column
      // renamed in the SELECT but not here therefore fails before any row is read.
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
      // getCount() only sizes the list. No matching rows gives an empty list, never null.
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
        // The constructor takes no id, so the id column is applied just after with setId.
        _item = new Medium(_tmpFilename,_tmpFullPath,_tmpParentPath,_tmpLastModified,_tmpDateTaken,_tmpSize,_tmpType,_tmpIsFavorite,_tmpDeleted_ts,_tmpIs_date_fixed);
        final Integer _tmpId;
        // A NULL id becomes a null Integer rather than 0. Otherwise getInt narrows the stored
        // value to int.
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
      // Runs after the cursor is closed, whether or not mapping a row threw.
      _statement.b();
    }
  }

  @Override
  public boolean isFavorite(final String fullPath) {
    // There is no deleted_ts filter here, so a trashed row still reports its flag. NOCASE makes
    // "/A/b.jpg" and "/a/B.JPG" match the same row, though SQLite folds only ASCII letters.
    final String _sql = "SELECT is_favorite FROM media WHERE full_path = ? COLLATE NOCASE";
    final j _statement = j.a(_sql, 1);
    int _argIndex = 1;
    if (fullPath == null) {
      _statement.a(_argIndex);
    } else {
      _statement.a(_argIndex, fullPath);
    }
    final Cursor _cursor = __db.a(_statement);
    try {
      final boolean _result;
      // Only the first matching row counts. No row gives false.
      if (_cursor.moveToFirst()) {
        final int _tmp;
        _tmp = _cursor.getInt(0);
        _result = _tmp != 0;
      } else {
        _result = false;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.b();
    }
  }

  @Override
  public List<Medium> getFavorites() {
    // Needs both a live row and is_favorite exactly 1.
    final String _sql = "SELECT id, filename, full_path, parent_path, last_modified, date_taken, size, type, is_favorite, deleted_ts, is_date_fixed FROM media WHERE deleted_ts = 0 AND is_favorite = 1";
    final j _statement = j.a(_sql, 0);
    final Cursor _cursor = __db.a(_statement);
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
      _statement.b();
    }
  }

  @Override
  public List<Medium> getByParentPath(final String path) {
    // NOCASE folds ASCII letters only, so parent paths that differ just in ASCII case are treated
    // as one folder.
    final String _sql = "SELECT id, filename, full_path, parent_path, last_modified, date_taken, size, type, is_favorite, deleted_ts, is_date_fixed FROM media WHERE deleted_ts = 0 AND parent_path = ? COLLATE NOCASE";
    final j _statement = j.a(_sql, 1);
    int _argIndex = 1;
    if (path == null) {
      _statement.a(_argIndex);
    } else {
      _statement.a(_argIndex, path);
    }
    final Cursor _cursor = __db.a(_statement);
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
      _statement.b();
    }
  }

  @Override
  public Medium getByPath(final String path) {
    // If several live rows match ignoring case, only the first the cursor returns is used. With no
    // ORDER BY, this query does not fix which row that is. No match gives null.
    final String _sql = "SELECT id, filename, full_path, parent_path, last_modified, date_taken, size, type, is_favorite, deleted_ts, is_date_fixed FROM media WHERE deleted_ts = 0 AND full_path = ? COLLATE NOCASE";
    final j _statement = j.a(_sql, 1);
    int _argIndex = 1;
    if (path == null) {
      _statement.a(_argIndex);
    } else {
      _statement.a(_argIndex, path);
    }
    final Cursor _cursor = __db.a(_statement);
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
      _statement.b();
    }
  }

  @Override
  public List<Medium> getAllNotDeleted() {
    // Reads every live row into memory before returning.
    final String _sql = "SELECT id, filename, full_path, parent_path, last_modified, date_taken, size, type, is_favorite, deleted_ts, is_date_fixed FROM media WHERE deleted_ts = 0";
    final j _statement = j.a(_sql, 0);
    final Cursor _cursor = __db.a(_statement);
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
      _statement.b();
    }
  }

  @Override
  public Medium getMediumByPath(final String fullPath) {
    // Same query and result rules as getByPath: the first case-insensitive live match, or null.
    final String _sql = "SELECT id, filename, full_path, parent_path, last_modified, date_taken, size, type, is_favorite, deleted_ts, is_date_fixed FROM media WHERE deleted_ts = 0 AND full_path = ? COLLATE NOCASE";
    final j _statement = j.a(_sql, 1);
    int _argIndex = 1;
    if (fullPath == null) {
      _statement.a(_argIndex);
    } else {
      _statement.a(_argIndex, fullPath);
    }
    final Cursor _cursor = __db.a(_statement);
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
      _statement.b();
    }
  }

  @Override
  public List<String> getFavoritePaths() {
    // Returns paths only. The list is empty, never null, when nothing matches.
    final String _sql = "SELECT full_path FROM media WHERE deleted_ts = 0 AND is_favorite = 1";
    final j _statement = j.a(_sql, 0);
    final Cursor _cursor = __db.a(_statement);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final String _item;
        _item = _cursor.getString(0);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.b();
    }
  }

  @Override
  public List<Medium> getByFilename(final String filename) {
    // Filename matches across all folders, so the list can hold several files of the same name
    // under different parent paths. ASCII case is ignored.
    final String _sql = "SELECT id, filename, full_path, parent_path, last_modified, date_taken, size, type, is_favorite, deleted_ts, is_date_fixed FROM media WHERE deleted_ts = 0 AND filename = ? COLLATE NOCASE";
    final j _statement = j.a(_sql, 1);
    int _argIndex = 1;
    if (filename == null) {
      _statement.a(_argIndex);
    } else {
      _statement.a(_argIndex, filename);
    }
    final Cursor _cursor = __db.a(_statement);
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
      _statement.b();
    }
  }
}
