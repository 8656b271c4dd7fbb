/*
 * Maps the directories table to Directory objects and back. Reads run a raw query on the
 * RoomDatabase and walk the cursor in SELECT column order. Writes go through DaoSupport.write,
 * which binds each argument by its type and runs each statement in its own transaction.
 */
package com.dalsano.photos.gallery.database;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import com.dalsano.photos.gallery.models.Directory;

import java.util.ArrayList;
import java.util.List;

/** Reads and writes the directories table through the Room database's own connection. */
public final class DirectoryDaoImpl implements DirectoryDao {
    private final RoomDatabase __db;

    public DirectoryDaoImpl(RoomDatabase __db) {
        this.__db = __db;
    }

    @Override
    public List<Directory> getAll() {
        final List<Directory> result = new ArrayList<>();
        try (Cursor c = __db.query("SELECT id, path, thumbnail, filename, media_count, last_modified, date_taken, size, location, media_types FROM directories", null)) {
            while (c.moveToNext()) {
                // The arguments follow the SELECT's column order, so a change to the column list
                // must move these indexes with it; a NULL id becomes a null Long rather than 0.
                result.add(new Directory(c.isNull(0) ? null : c.getLong(0), c.getString(1), c.getString(2), c.getString(3), c.getInt(4),
                        c.getLong(5), c.getLong(6), c.getLong(7), c.getInt(8), c.getInt(9)));
            }
        }
        return result;
    }

    @Override
    public List<String> getAllPaths() {
        final List<String> result = new ArrayList<>();
        try (Cursor c = __db.query("SELECT path FROM directories", null)) {
            while (c.moveToNext()) {
                result.add(c.getString(0));
            }
        }
        return result;
    }

    @Override
    public long insert(Directory d) {
        // OR REPLACE deletes any row already holding this path under the unique index before
        // inserting, so a Directory with a null id comes back under a new id; the result is that
        // row id, or -1 on failure.
        return DaoSupport.write(__db, "INSERT OR REPLACE INTO directories (id, path, thumbnail, filename, media_count, last_modified, date_taken, size, location, media_types) VALUES (?,?,?,?,?,?,?,?,?,?)",
                d.getId(), d.getPath(), d.getTmb(), d.getName(), d.getMediaCnt(), d.getModified(), d.getTaken(), d.getSize(), d.getLocation(), d.getTypes());
    }

    @Override
    public void insertAll(List<String> paths) {
        for (String path : paths) {
            // The name is the text after the last slash, e.g. /storage/DCIM/Camera gives Camera; a
            // path with no slash gives the whole path, since lastIndexOf returns -1. OR IGNORE
            // skips known paths, and each path commits alone, so an exception ends the loop with
            // earlier rows kept.
            DaoSupport.write(__db, "INSERT OR IGNORE INTO directories (path, thumbnail, filename, media_count, last_modified, date_taken, size, location, media_types) VALUES (?, '', ?, 0, 0, 0, 0, 0, 0)",
                    path, path.substring(path.lastIndexOf('/') + 1));
        }
    }

    @Override
    public void deleteByPath(String path) {
        // NOCASE matches paths that differ only in ASCII case, so both /a/Pics and /a/pics would
        // be deleted.
        DaoSupport.write(__db, "DELETE FROM directories WHERE path = ? COLLATE NOCASE", path);
    }

    @Override
    public void updateMediaTypes(int types, String path) {
        DaoSupport.write(__db, "UPDATE directories SET media_types = ? WHERE path = ? COLLATE NOCASE", types, path);
    }
}
