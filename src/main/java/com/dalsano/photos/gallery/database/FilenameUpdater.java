/*
 * A reusable Room statement that renames a media row and stamps its modification time in one step,
 * leaving full_path and every other column unchanged.
 */
package com.dalsano.photos.gallery.database;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class FilenameUpdater extends SharedSQLiteStatement {
    final MediaDaoImpl database;

    FilenameUpdater(MediaDaoImpl database, RoomDatabase db) {
        super(db);
        this.database = database;
    }

    @Override
    public String createQuery() {
        // Binds the new filename, the time, then the path.
        return "UPDATE media SET filename = ?, last_modified = ? WHERE full_path = ? COLLATE NOCASE";
    }
}
