/*
 * A reusable Room statement that changes only last_modified on any media row whose full_path
 * matches the path without regard to ASCII case.
 */
package com.dalsano.photos.gallery.database;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class ModifiedUpdater extends SharedSQLiteStatement {
    final MediaDaoImpl database;

    ModifiedUpdater(MediaDaoImpl database, RoomDatabase db) {
        super(db);
        this.database = database;
    }

    @Override
    public String createQuery() {
        // Binds last_modified first and the path second.
        return "UPDATE media SET last_modified = ? WHERE full_path = ? COLLATE NOCASE";
    }
}
