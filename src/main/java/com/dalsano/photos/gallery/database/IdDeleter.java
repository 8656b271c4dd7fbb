/*
 * A reusable Room statement that deletes by primary key; because id is the INTEGER PRIMARY KEY, at
 * most one row can match.
 */
package com.dalsano.photos.gallery.database;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class IdDeleter extends SharedSQLiteStatement {
    final MediaDaoImpl database;

    IdDeleter(MediaDaoImpl database, RoomDatabase db) {
        super(db);
        this.database = database;
    }

    @Override
    public String createQuery() {
        // Binds the row id only.
        return "DELETE FROM media WHERE id = ?";
    }
}
