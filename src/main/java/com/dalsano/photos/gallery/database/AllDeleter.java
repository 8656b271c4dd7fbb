/*
 * A reusable media-table statement, shared through Room's SharedSQLiteStatement, that deletes
 * every row whatever its deleted_ts or favourite flag.
 */
package com.dalsano.photos.gallery.database;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class AllDeleter extends SharedSQLiteStatement {
    final MediaDaoImpl database;

    AllDeleter(MediaDaoImpl database, RoomDatabase db) {
        super(db);
        this.database = database;
    }

    @Override
    public String createQuery() {
        // Binds nothing and empties the table.
        return "DELETE FROM media";
    }
}
