/*
 * A reusable Room statement that removes media rows by full path; because the unique index is
 * case-sensitive, one call can remove several differently cased rows.
 */
package com.dalsano.photos.gallery.database;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class PathDeleter extends SharedSQLiteStatement {
    final MediaDaoImpl database;

    PathDeleter(MediaDaoImpl database, RoomDatabase db) {
        super(db);
        this.database = database;
    }

    @Override
    public String createQuery() {
        // Binds the path only; ASCII case is ignored.
        return "DELETE FROM media WHERE full_path = ? COLLATE NOCASE";
    }
}
